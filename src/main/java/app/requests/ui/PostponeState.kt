/*
 * Reacts to the request view model's approvedState flow for a postponement. While the state is
 * Idle, it raises a remembered flag and shows the loading overlay. When the state later turns
 * Failed or Succeeded, a one-shot effect clears the flag and then either shows an error on the
 * Activity or reloads the current user's requests. Because the effects check the flag first, each
 * outcome is handled only after an Idle pass in this composition.
 */
package app.requests.ui

import android.app.Activity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.AppException
import app.ui.showError
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import resource.ResourceStatus

@Composable
fun PostponeState(
    requestsViewModel: RequestsViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel()
) {
    val currentUserState = userViewModel.currentUser.value
    val userId = currentUserState?.id
    val postponeState = requestsViewModel.approvedState.collectAsState().value
    val displayLoadingState = remember { UploadFlag() }
    // The host context must be an Activity, since the error is shown through it.
    val activity = LocalContext.current as Activity
    val error = stringResource(R.string.general_error)
    when (postponeState.state) {
        ResourceStatus.Idle -> {
            LaunchedEffect(Unit) {
                displayLoadingState.set(true)
            }
            LoadingStateOverlay.showLoadingState(displayLoadingState)
        }
        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                if(displayLoadingState.isSet()) {
                    displayLoadingState.set(false)
                    val ex = postponeState.exception as AppException
                    val message = ex.message ?: error
                    activity.showError(message)
                }
            }
        }
        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                if(displayLoadingState.isSet()) {
                    displayLoadingState.set(false)
                    // userId is null when no current user is loaded, and that null is passed on as
                    // is.
                    requestsViewModel.getRequests(userId)
                }
            }
        }
        else -> {

        }
    }
}
