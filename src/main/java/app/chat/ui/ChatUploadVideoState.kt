/*
 * Watches the view model's alert events while a chat video upload runs and reacts to each status.
 * An idle status raises a remembered flag and shows the loading overlay. A failure or success is
 * only handled while that flag is set, and handling clears it. On failure an error message is
 * shown; on success the returned data is sent as a video chat message.
 */
package app.chat.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.AppException
import app.ui.showError
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import resource.ResourceStatus

@Composable
fun ChatUploadVideoState(
    requestId: String,
    senderName: String,
    senderId: String,
    receiverId: String,
    model: ChatViewModel = viewModel(),
) {
    // Reading the collected state here recomposes this function each time the view model emits a
    // new alert event.
    val state = model.alertEvents.collectAsState().value
    // Kept across recompositions, so it records whether an idle state was seen and gates each
    // outcome to a single handling.
    val flag = remember { UploadFlag() }
    val activity = LocalContext.current as Activity
    val errorMessage = stringResource(R.string.general_error)

    when (state.state) {
        ResourceStatus.Idle -> {
            // Keyed on Unit, so the flag is set once each time this branch enters composition, not
            // on every recomposition.
            LaunchedEffect(key1 = Unit, block = {
                flag.value = true
            })
            LoadingStateOverlay.showLoadingState(flag)
        }

        ResourceStatus.Failed -> {
            LaunchedEffect(key1 = Unit, block = {
                if (flag.value==true) {
                    flag.value = false
                    val message = (state.exception as AppException).message
                    // Falls back to the general error string when the exception has no message.
                    val message2 = message?:errorMessage
                    activity.showError(message2)
                }
            })
        }

        is ResourceStatus.Succeeded -> {
            LaunchedEffect(key1 = Unit, block = {
                if (flag.value==true) {
                    flag.value = false
                    // Null data sends nothing, yet the flag is still cleared.
                    state.data?.let {
                        model.sendChat(
                            requestId = requestId,
                            msg = it,
                            senderId = senderId,
                            senderName = senderName,
                            receiverId = receiverId,
                            type = "video"
                        )
                    }
                }
            })
        }

        else -> {}
    }
}
