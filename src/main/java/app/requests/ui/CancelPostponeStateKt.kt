/*
 * Shows feedback for the view model's rejection request and reacts once to its outcome. An Idle
 * state raises a remembered loading flag and draws the loading overlay. A Failed state drops the
 * flag and shows an error. A Succeeded state drops the flag and reloads the user's requests. The
 * flag ensures each result is handled only after an Idle phase has set it.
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
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import app.model.AppException
import resource.ResourceStatus
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import app.ui.showError

@Composable
fun CancelPostponeState(
    requestsViewModel: RequestsViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel()
) {
    val user = userViewModel.user.value
    val userId = user?.id
    // Collecting the flow recomposes this function on every state change, so the when below
    // switches branches as the request progresses.
    val requestsState = requestsViewModel.rejectedState.collectAsState().value
    // Remembered, so the flag survives recompositions and carries the Idle branch's value into the
    // Failed or Succeeded branch.
    val rejectLoading = remember { UploadFlag() }
    val context = LocalContext.current as Activity
    val generalError = stringResource(id = R.string.general_error)
    when (requestsState.state) {
        ResourceStatus.Idle -> {
            // Keyed on Unit, this runs once each time the Idle branch enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) { rejectLoading.set(true) }
            LoadingStateOverlay(rejectLoading)
        }
        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                // This check stops a repeat report, for example a Failed state seen without a new
                // Idle in between.
                if (rejectLoading.get()) {
                    rejectLoading.set(false)
                    val exception = (requestsState.exception as AppException)
                    // A null exception message falls back to the localized general error text read
                    // above.
                    val message = exception.message ?: generalError
                    context.showError(message)
                }
            }
        }
        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                if (rejectLoading.get()) {
                    rejectLoading.set(false)
                    // A null user id is passed through unchanged when no user is loaded.
                    requestsViewModel.getRequests(userId)
                }
            }
        }
        else -> {}
    }
}
