/*
 * Watches the income request state and turns it into UI feedback: a loading overlay while Idle,
 * then an error or a success message once a result arrives. A remembered UploadFlag links the
 * branches: the Idle effect sets it, and each result effect acts only while it is still set and
 * clears it first, so a result is reported at most once per Idle phase. On success it also
 * refreshes the worker details before showing the message and calling onClick. Both strings are
 * resolved up front because stringResource can only be called during composition, not inside the
 * effects.
 */
package app.income.widget

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import app.model.AppException
import app.ui.showError
import app.ui.showMessage
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag

import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel

import resource.ResourceStatus

@Composable
fun IncomeRechargeState(
    onClick: () -> Unit,
    incomeViewModel: IncomeViewModel =
        hiltViewModel(),
    userViewModel: UserViewModel =
        hiltViewModel(),
) {
    val withdrawState by
        incomeViewModel.incomeState.collectAsState()
    val uploadFlag = remember { UploadFlag() }
    // The cast throws if this composable is hosted in a context that is not an Activity.
    val activity = LocalContext.current as Activity

    val rawErrorString =
        stringResource(
            R.string.general_error,
        )
    val successMessage =
        stringResource(
            R.string.income_recharge_success_message,
        )
    // Any state not matched below renders nothing from this composable.
    when (withdrawState.state) {
        ResourceStatus.Idle -> {
            // Marks the overlay as shown so the result branches react only once
            LaunchedEffect(
                Unit,
            ) {
                uploadFlag.setShowing(true)
            }
            LoadingStateOverlay.showLoadingState(uploadFlag)
        }

        ResourceStatus.Failed -> {
            LaunchedEffect(
                Unit,
            ) {
                if (uploadFlag.isShowing()) {
                    uploadFlag.setShowing(
                        false,
                    )
                    // Get error message or use default
                    val error =
                        (
                            withdrawState.exception
                                as AppException
                        ).message ?: rawErrorString

                    activity.showError(error)
                }
            }
        }

        is ResourceStatus.Succeeded -> {
            LaunchedEffect(
                Unit,
            ) {
                if (uploadFlag.isShowing()) {
                    uploadFlag.setShowing(
                        false,
                    )
                    userViewModel.refreshWorkerDetails()

                    activity.showMessage(successMessage)
                    onClick()
                }
            }
        }

        else -> {}
    }
}
