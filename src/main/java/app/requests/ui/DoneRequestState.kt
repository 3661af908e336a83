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
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import resource.ResourceStatus
import app.ui.showError

/**
 * Reacts to the state of the done-request call: shows the loading overlay while it runs,
 * shows the error once when it fails, and reloads the user and the requests once when it succeeds.
 */
@Composable
fun DoneRequestState(
    model: RequestsViewModel = viewModel(),
    userModel: UserViewModel = viewModel()
) {
    val user = userModel.currentUser.value
    val userId = user?.id
    val requestState = model.doneRequestState.collectAsState().value

    // Set while loading; the success and error handling each run only once after it
    val loadingFlag = remember { UploadFlag() }

    // The composition's context must itself be an Activity, or this cast throws.
    val currentActivity = LocalContext.current as Activity
    val defaultErrorMessage = stringResource(R.string.general_error)

    when (requestState.state) {
        ResourceStatus.Idle -> {
            // Keyed on Unit, so it runs once each time this branch enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                loadingFlag.isVisible = true
            }
            LoadingStateOverlay(loadingFlag)
        }
        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                // Only a failure that follows an Idle (running) state seen here is reported. A state that
                // is already Failed or Succeeded when first composed is ignored.
                if (loadingFlag.isVisible) {
                    loadingFlag.isVisible = false
                    val exception = (requestState.exception as AppException).message
                    val errorMessage = exception ?: defaultErrorMessage
                    showError(currentActivity, errorMessage)
                }
            }
        }
        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                if (loadingFlag.isVisible) {
                    loadingFlag.isVisible = false
                    userModel.refreshUser()
                    // Uses the user id read when this branch was first composed, passed on even if
                    // null.
                    model.getRequests(userId)
                }
            }
        }
        else -> {
        }
    }
}
