/*
 * Turns the view model's done state into a loading overlay, an error with retry, or a postpone
 * dialog. A remembered UploadFlag links the branches. Idle sets the flag, and Failed and Succeeded
 * act only while it is set, clearing it first so each outcome is handled once.
 */
package app.requests.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.entity.FenranoRequestEntity
import app.ui.showErrorWithRetry
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import app.model.AppException
import resource.ResourceStatus
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel

@Composable
fun RequestPostponeConfigurationState(
    requestEntity: FenranoRequestEntity,
    viewModel: RequestsViewModel = viewModel()
) {
    val doneState = viewModel.doneState.collectAsState().value
    val uploadFlag = remember { UploadFlag() }
    // The context is cast without a check, so this composable must be hosted in an Activity.
    val activity: Activity = (LocalContext.current as Activity)
    val showDialog: MutableState<Boolean> = remember { mutableStateOf(false) }

    val genericError = stringResource(R.string.general_error)

    if (showDialog.value) {
        PostponeDialog(showDialog, requestEntity)
    }

    when(doneState.state) {
        ResourceStatus.Idle -> {
            // LaunchedEffect(Unit) runs once each time this branch enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                uploadFlag.set(true)
            }

            LoadingStateOverlay.showLoadingState(uploadFlag)
        }

        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                if (uploadFlag.get()) {
                    uploadFlag.set(false)
                    // Falls back to the general error text when the exception has no message.
                    // Retry relaunches the fetch through RetryRequestAction.
                    val e = doneState.exception as AppException
                    showErrorWithRetry(activity, e.message ?: genericError , RetryRequestAction(viewModel))
                }
            }
        }

        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                if (uploadFlag.get()) {
                    uploadFlag.set(false)
                    // For example, Idle sets the flag, then Succeeded clears it and opens the
                    // dialog. A later return to Succeeded finds the flag false and opens nothing.
                    showDialog.value = true
                }
            }
        }

        else -> {
        }
    }
}
