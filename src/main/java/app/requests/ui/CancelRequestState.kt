/*
 * Reacts to the progress of a request cancel through the requests view model's in-progress state.
 * Idle raises a remembered flag and shows the loading overlay; Failed and Succeeded act only while
 * that flag is up, lowering it and then showing an error or reloading the requests for the current
 * user. Other states render nothing.
 */
package app.requests.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.AppException
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import resource.ResourceStatus
import app.ui.showError
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag

@Composable
fun CancelRequestState(
    requestsViewModel: RequestsViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel(),
    chatViewModel: ChatViewModel = viewModel(),
) {
    val userId = userViewModel.userState.value?.id
    // Collected as state, so each new value recomposes this function and picks a new branch below.
    val cancelState = requestsViewModel.inProgressState.collectAsState().value
    // Raised while the cancel request runs, so its result is handled only once
    val loadingState = remember { UploadFlag() }
    val activity = LocalContext.current as Activity
    val generalError = stringResource(R.string.general_error)
    when (cancelState.state) {
        ResourceStatus.Idle -> {
            // Keyed on Unit, each branch's effect runs once when that branch enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                loadingState.set(true)
            }
            LoadingStateOverlay(loadingState)
        }

        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                if (loadingState.isSet()) {
                    loadingState.set(false)
                    // Falls back to the general error string when the message is null.
                    showError(activity, (cancelState.exception as AppException).message ?: generalError)
                }
            }
        }

        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                if (loadingState.isSet()) {
                    loadingState.set(false)
                    requestsViewModel.getRequests(userId)
                }
            }
        }

        else -> {}
    }
}
