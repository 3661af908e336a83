/*
 * Drives an audio chat upload from the view model's navEvents status. While Idle it marks a
 * remembered UploadFlag pending and shows a loading overlay. When the status then becomes
 * Succeeded or Failed, a one-shot effect clears the flag and either sends the result as an "audio"
 * chat message or shows an error.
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
import app.ui.showError
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import app.model.AppException
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import resource.ResourceStatus

@Composable
fun ChatUploadAudioState(
    requestId: String, senderName: String, senderId: String, receiverId: String,
    model: ChatViewModel = viewModel()
) {
    val state = model.navEvents.collectAsState().value
    // Survives recomposition and branch changes, so the pending mark set during Idle is still seen
    // by the Succeeded and Failed effects.
    val uploadFlag = remember { UploadFlag() }

    val activity = LocalContext.current as Activity
    val generalError = stringResource(id = R.string.general_error)
    when (state.state) {
        ResourceStatus.Idle -> {
            LaunchedEffect(Unit) {
                uploadFlag.isPending = true
            }
            LoadingStateOverlay(uploadFlag)
        }
        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                // Clearing the flag before acting means re-entering this branch without a new Idle
                // phase sends nothing again; null data clears it without sending.
                if (uploadFlag.isPending) {
                    uploadFlag.isPending = false
                    state.data?.let {
                        model.sendChat(
                            requestId, it, senderName, senderId, receiverId, "audio"
                        )
                    }
                }
            }
        }
        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                if (uploadFlag.isPending) {
                    uploadFlag.isPending = false
                    // Uses the general_error string when the exception has no message.
                    showError(activity, (state.exception as AppException).message ?: generalError)
                }
            }
        }
        else -> {}
    }
}
