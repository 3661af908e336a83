/*
 * Shows the activation state held by the view model and acts on it. While the state is Idle, it
 * raises a remembered upload flag and shows a loading state. On failure it lowers the flag and
 * shows the error message, or the general error string. On success it lowers the flag and calls
 * the completion callback.
 */
package postpone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import android.app.Activity
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.AppException
import app.ui.showError
import app.ui.widget.UploadFlag
import app.ui.widget.showLoadingState
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.postpone.base.viewmodel.PostponeRequestsViewModel
import resource.ResourceStatus

@Composable
fun ActivateRequestState(
    completion:(()-> Unit)? = null,
    model: PostponeRequestsViewModel = viewModel()
) {
    val fannyStatus = model.activationState.collectAsState().value
    val isActivating = remember {
        UploadFlag()
    }
    val context = LocalContext.current as Activity
    val safeErrorMessage = stringResource(R.string.general_error)

    when (fannyStatus.state) {
        ResourceStatus.Idle -> {
            // Keyed on Unit, so this effect runs once each time the branch enters composition, not
            // on every recomposition.
            LaunchedEffect(key1 = Unit) {
                isActivating.setActive(true)
            }
            showLoadingState(isActivating)
        }
        ResourceStatus.Failed -> {
            LaunchedEffect(key1 = Unit) {
                // The flag must have been raised by the Idle branch, so each outcome is handled
                // once per activation.
                if(isActivating.isActive()) {
                    isActivating.setActive(false)
                    // Failed states are expected to carry an AppException; any other exception
                    // type makes this cast throw.
                    val error = fannyStatus.exception as AppException
                    context.showError(error.message ?: safeErrorMessage)
                }
            }
        }
        is ResourceStatus.Succeeded -> {
            LaunchedEffect(key1 = Unit) {
                if(isActivating.isActive()) {
                    isActivating.setActive(false)
                    completion?.invoke()
                }
            }
        }
        else -> {}
    }
}
