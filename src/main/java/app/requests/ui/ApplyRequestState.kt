/*
 * Reacts to the status of the requests view model's cancelled-state flow. While the status is
 * idle, it marks the remembered flag pending and shows the loading overlay. On failure, it shows
 * an error message on the activity. On success, it reloads requests for the current user. The
 * failure and success branches act only while the flag is pending, so each result is handled once
 * after idle has been seen.
 */
package app.requests.ui

import app.ui.toUiError
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.showError
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import app.model.AppException
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import resource.ResourceStatus

@Composable
fun ApplyRequestState(
    requestsViewModel: RequestsViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel()
) {
    val state by requestsViewModel.cancelledState.collectAsState()
    // Marks a pending request so its result is handled only once
    val flag = remember { UploadFlag() }
    val activity = LocalContext.current as Activity
    when (state.state) {
        ResourceStatus.Idle -> {
            // Keyed on Unit, this effect runs once each time the branch enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                flag.isPending = true
            }
            LoadingStateOverlay.showLoadingState(flag)
        }

        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                if (flag.isPending) {
                    flag.isPending = false
                    activity.showError(toUiError(activity, state.exception as AppException).message)
                }
            }
        }

        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                if (flag.isPending) {
                    flag.isPending = false
                    // The user id is nullable, so null is passed when there is no current user.
                    requestsViewModel.getRequests(userViewModel.currentUser.value?.id)
                }
            }

        }

        else -> {}
    }
}
