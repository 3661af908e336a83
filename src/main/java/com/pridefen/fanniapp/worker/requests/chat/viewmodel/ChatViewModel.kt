package com.pridefen.fanniapp.worker.requests.chat.viewmodel

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApplyRequestApi
import api.ChatApi
import data.ChatRepository
import data.LoginApi
import data.UserStore
import app.chat.entity.ChatMessageEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import repository.RequestRepository
import resource.Resource
import resource.ResourceStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChatViewModel(
    private val chatRepository: ChatApi,
    private val sessionStore: ApplyRequestApi,
    private val requestRepository: RequestRepository,
    private val userStore: UserStore,
    private val messageStore: ChatRepository,
    private val audioRepository: LoginApi,
) : ViewModel() {
    var pendingUri: Uri? = null
    var capturedUri: Uri? = null
    /**
     * Null means the answer is not known yet.
     */
    val activeState = mutableStateOf<Boolean?>(null)
    val messagesState =
        MutableStateFlow<Resource<List<ChatMessageEntity>>>(Resource(ResourceStatus.Idle))
    val uiEvents = MutableStateFlow<Resource<Any>>(Resource(ResourceStatus.Idle))
    val alertEvents = MutableStateFlow<Resource<Any>>(Resource(ResourceStatus.Idle))
    val navEvents = MutableStateFlow<Resource<Any>>(Resource(ResourceStatus.Idle))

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
        // The message text doubles as the id. self is always true here because the message is
        // built locally.
        val message = ChatMessageEntity(
            id = msg,
            name = senderName,
            senderId = senderId,
            receiverId = receiverId,
            timeSent = date,
            type = type,
            self = true
        )
        viewModelScope.launch {
            // Append the message to the shown list, then send it
            val m = messagesState.value.data!!.plus(message)
            // The status is set to Succeeded so the screen shows the new message at the end of the
            // list before sendMessage runs.
            messagesState.value =
                Resource(
                    state = ResourceStatus.Succeeded,
                    data = m
                )
            requestRepository.chatService.sendMessage(
                requestId = requestId,
                chatMessage = message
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
