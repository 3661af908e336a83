/*
 * Reacts to the view model's save state. While it is idle, it sets a remembered flag visible and
 * shows the loading state with that flag. Once the save succeeds or fails, it clears the flag and
 * either queues the returned message or shows an error. The flag makes each outcome act only once
 * while it is set.
 */
package app.activerequest.ui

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
import app.ui.widget.UploadFlag
import app.ui.widget.showLoadingState
import resource.ResourceStatus
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel

@Composable
fun UploadInvoiceImagesState(
    viewModel: ActiveRequestDetailsViewModel = viewModel()
) {
    val saveResource = viewModel.saveState.collectAsState().value
    val uploadSuccess = remember { UploadFlag() }
    val activity = LocalContext.current as Activity
    val genericError = stringResource(R.string.general_error)


    when (saveResource.state) {
        ResourceStatus.Idle -> {
            // Keyed on Unit, each effect runs once when its branch enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                uploadSuccess.setVisible(true)
            }
            showLoadingState(uploadSuccess)
        }

        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                // The visibility check stops a repeated Succeeded state from adding the same
                // message again after the flag is cleared.
                if (uploadSuccess.isVisible()) {
                    uploadSuccess.setVisible(false)
                    saveResource.data?.let { it1 ->
                        viewModel.messages.add(
                            it1
                        )
                    }
                }
            }
        }

        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                if (uploadSuccess.isVisible()) {
                    uploadSuccess.setVisible(false)
                    // Falls back to the general error string when the exception has no message.
                    activity.showError((saveResource.exception as AppException).message ?: genericError)
                }
            }
        }

        else -> {

        }
    }
}
