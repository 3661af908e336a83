/*
 * Turns the view-model's summary state into a loading overlay and a single result report. While
 * the state is Idle the remembered UploadFlag is raised. The first Failed or Succeeded state
 * lowers it and shows an error or a message, and success then calls onClick. A result that arrives
 * with the flag already lowered reports nothing.
 */
package app.income.widget

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.showError
import app.ui.showMessage
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import app.model.AppException
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel
import resource.ResourceStatus

@Composable
fun IncomeWithdrawState(
    onClick: () -> Unit,
    incomeViewModel: IncomeViewModel = viewModel()
) {
    val resource = incomeViewModel.summaryState.collectAsState().value
    // Set while loading, so the result is reported only once per request.
    val saveState = remember { UploadFlag() }
    val context = LocalContext.current as Activity
    val message = stringResource(id = R.string.general_error)
    val successState = stringResource(id = R.string.income_withdrawal_success_message)

    when (resource.state) {
        ResourceStatus.Idle -> {
            // LaunchedEffect(Unit) runs when this branch enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                saveState.isShowing = true
            }
            LoadingStateOverlay.showLoadingState(saveState)
        }

        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                if (saveState.isShowing) {
                    saveState.isShowing = false
                    val error = (resource.exception as AppException).message
                    // Uses the general error text when the exception carries no message.
                    showError(context, error ?: message)
                }
            }
        }

        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                if (saveState.isShowing) {
                    saveState.isShowing = false
                    // Uses resource.data when present, else the local success string.
                    showMessage(
                        context,
                        resource.data ?: successState
                    )
                    // Called only once per raised flag.
                    onClick()
                }
            }
        }

        else -> {}
    }
}
