/*
 * Mirrors the audio upload flow but reads the view model's uiEvents status and sends the uploaded
 * result as an "image" chat message. An Idle phase sets the remembered flag and shows the overlay.
 * The later Succeeded or Failed effect acts once, only if that flag is still set.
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
fun ChatUploadImageState(
    requestId: String, senderName: String, senderId: String, receiverId: String,
    model: ChatViewModel = viewModel()
) {
    val state = model.uiEvents.collectAsState().value
    // Shared by all three branches: Idle sets it, and the result branches check and reset it so
    // each upload result is handled once.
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
                // Each branch's LaunchedEffect(Unit) restarts whenever the branch re-enters
                // composition, so this check prevents a duplicate send.
                if (uploadFlag.isPending) {
                    uploadFlag.isPending = false
                    state.data?.let {
                        model.sendChat(
                            requestId, it, senderName, senderId, receiverId, "image"
                        )
                    }
                }
            }
        }
        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                if (uploadFlag.isPending) {
                    uploadFlag.isPending = false
                    // Shows the exception's message, or general_error if it is null.
                    showError(activity, (state.exception as AppException).message ?: generalError)
                }
            }
        }
        else -> {}
    }
}
