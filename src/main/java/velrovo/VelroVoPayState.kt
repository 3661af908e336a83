/*
 * Reacts to the recharge result state by showing a loading overlay while idle, and one message on
 * success or failure. An UploadFlag makes sure each outcome is handled once per pending request.
 * Success also refreshes the user and then calls onClick.
 */
package velrovo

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
import app.ui.showMessage
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.payment.recharge.base.viewmodel.RechargeViewModel
import resource.ResourceStatus

@Composable
fun VelroVoPayState(
    onClick: () -> Unit,
    rechargeViewModel: RechargeViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel()
) {
    val resultState = rechargeViewModel.resultState.collectAsState().value
    // Remembered across recompositions; the Idle branch marks it pending, and the outcome branches
    // clear it before acting.
    val flag = remember { UploadFlag() }
    val activity = LocalContext.current as Activity
    val errorMessage = stringResource(id = R.string.general_error)
    val successMessage = stringResource(id = R.string.recharge_success_message)

    when (resultState.state) {
        is ResourceStatus.Succeeded -> {
            // Keyed on Unit, this effect runs once while the branch stays in composition; the
            // pending check stops it from repeating if the branch is entered again without a new
            // Idle phase.
            LaunchedEffect(key1 = Unit) {
                if (flag.isPending()) {
                    flag.setPending(false)
                    userViewModel.refreshUser()
                    showMessage(activity, successMessage)

                    onClick()
                }
            }
        }
        ResourceStatus.Failed -> {
            LaunchedEffect(key1 = Unit) {
                if (flag.isPending()) {
                    flag.setPending(false)
                    // Casts the exception to AppException and uses its message, or the general
                    // error text when that message is null.
                    val message =
                        (resultState.exception as AppException).message ?: errorMessage
                    showError(activity, message)
                }
            }
        }
        ResourceStatus.Idle -> {
            LaunchedEffect(key1 = Unit) {
                flag.setPending(true)
            }
            LoadingStateOverlay.showLoadingState(flag)
        }
        else -> {}
    }
}
