package app.income.widget

import locale.b_2

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.s0_2
import androidx.datastore.preferences.protobuf.j1_2
import androidx.hilt.navigation.compose.hiltViewModel

import app.model.AppException
import app.ui.showError
import app.ui.showMessage
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag

import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel

import i0.w0_2

import resource.ResourceStatus

/**
 * Shows a loading overlay while incomeState is Idle. The first Failed or Succeeded result after
 * that is reported exactly once.
 */
@Composable
fun IncomeRechargeState(
    onClick: () -> Unit,
    incomeViewModel: IncomeViewModel =
        hiltViewModel(),
    userViewModel: UserViewModel =
        hiltViewModel(),
) {
    val withdrawState by
        b_2
            .G(incomeViewModel.incomeState)
    // remember keeps the same UploadFlag across recompositions, so the flag set while Idle is
    // still there when a result arrives.
    val uploadFlag = remember { UploadFlag() }
    val activity = s0_2.b_4.current as Activity

    val rawErrorString =
        j1_2.y0(
            R.string.general_error,
        )
    val successMessage =
        j1_2.y0(
            R.string.income_recharge_success_message,
        )
    when (withdrawState.state) {
        ResourceStatus.Idle -> {
            // Marks the overlay as shown so the result branches react only once
            w0_2.d(
                Unit,
            ) {
                uploadFlag.setShowing(true)
            }
            LoadingStateOverlay.showLoadingState(uploadFlag)
        }

        ResourceStatus.Failed -> {
            w0_2.d(
                Unit,
            ) {
                // Acts only if the Idle branch set the flag. Clearing it first stops the same
                // failure from showing its error again.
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

                    showError(activity, error)
                }
            }
        }

        is ResourceStatus.Succeeded -> {
            w0_2.d(
                Unit,
            ) {
                // The flag guard makes the refresh, the message and onClick run only once per
                // result. onClick runs after the message is shown.
                if (uploadFlag.isShowing()) {
                    uploadFlag.setShowing(
                        false,
                    )
                    userViewModel.refreshWorkerDetails()

                    showMessage(activity, successMessage)
                    onClick()
                }
            }
        }

        else -> {}
    }
}
