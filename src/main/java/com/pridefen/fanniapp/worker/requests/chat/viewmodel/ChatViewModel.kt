package com.pridefen.fanniapp.worker.requests.chat.viewmodel

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.requests.ApplyRequestApi
import app.requests.ApplyRequestRepository
import app.user.ChatRepository
import app.user.LoginApi
import app.user.UserStatusUseCase
import app.chat.domain.ChatMessageUseCase
import app.chat.entity.ChatMessageEntity
import app.chat.jobs.UploadImageJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChatViewModel(
    val chatRepository: ApplyRequestRepository,
    val sessionStore: ApplyRequestApi,
    val requestRepository: ChatMessageUseCase,
    val userStore: UserStatusUseCase,
    val messageStore: ChatRepository,
    val audioRepository: LoginApi,
) : ViewModel() {
    var pendingUri: Uri? = null
    var capturedUri: Uri? = null
    /**
     * Null means the answer is not known yet.
     */
    val activeState = mutableStateOf<Boolean?>(null)
    val messagesState =
        MutableStateFlow<Resource<List<ChatMessageEntity>>>(Resource(ResourceStatus.Idle))
    // The uploads' results (the media's download URL): image, video, audio. An upload sets Idle
    // while it runs (the screen's loading overlay), so they start at Loading, which the screen
    // passes over.
    val uiEvents = MutableStateFlow<Resource<String>>(Resource(ResourceStatus.Loading))
    val alertEvents = MutableStateFlow<Resource<String>>(Resource(ResourceStatus.Loading))
    val navEvents = MutableStateFlow<Resource<String>>(Resource(ResourceStatus.Loading))

    /** Uploads a picked or captured image into the request's chat folder (uiEvents gets its URL). */
    fun uploadImage(requestId: String, uri: Uri) {
        viewModelScope.launch {
            UploadImageJob(this@ChatViewModel, requestId, uri)()
        }
    }

    fun sendChat(
        requestId: String, msg: String,
        senderName: String, senderId: String,
        receiverId: String,
        type: String,
    ) {
        // Device-local time with no zone or milliseconds. Locale.ENGLISH keeps the digits ASCII
        // whatever the device locale is.
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(
            Date()
        )
        // isFromMe is always true here because the message is built locally.
        val message = ChatMessageEntity(
            message = msg,
            senderName = senderName,
            senderId = senderId,
            receiverId = receiverId,
            date = date,
            type = type,
            isFromMe = true
        )
        viewModelScope.launch {
            // Append the message to the shown list (empty when none loaded), then send it
            val m = messagesState.value.data.orEmpty().plus(message)
            // The status is set to Succeeded so the screen shows the new message at the end of the
            // list before sendMessage runs.
            messagesState.value =
                Resource(
                    state = ResourceStatus.Succeeded,
                    data = m
                )
            requestRepository.chatService.sendMessage(
                requestId = requestId,
                message = message
            )

        }
    }


    fun isCurrentRequestActive(requestId: String) {
        viewModelScope.launch {
            chatRepository.chatSource.isRequestActive(
                requestId,
            ).onStart {
                // Cleared on each collection start, so a previous request's answer is not shown
                // while the new one loads.
                activeState.value = null
            }.catch {

            }.collect {
                activeState.value = it
            }
        }
    }
}
