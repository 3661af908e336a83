/*
 * Watches the view model's motivations resource and drives the loading and error UI. A remembered
 * UploadFlag is shared between the branches: Idle raises it and shows the loading state. Failed
 * lowers it and shows an error message with a retry that re-requests motivations. Succeeded only
 * lowers it.
 */
package app.motivations.widget

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.AppException
import app.ui.showErrorWithRetry
import app.ui.widget.UploadFlag
import app.ui.widget.showLoadingState
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.motivations.viewmodel.MotivationsViewModel
import resource.ResourceStatus

@Composable
fun MotivationsHeader(model: MotivationsViewModel = viewModel()) {
    val motivations = model.motivationsState.collectAsState().value
    val context = LocalContext.current as Activity
    val generalError = stringResource(id = R.string.general_error)
    val uploading = remember { UploadFlag() }
    when (motivations.state) {
        ResourceStatus.Idle -> {
            LaunchedEffect(Unit) { uploading.flag = true }
            showLoadingState(uploading)
        }
        ResourceStatus.Failed -> {
            // Each branch's LaunchedEffect(Unit) runs again every time the status enters that
            // branch. Checking the flag first means an error is shown only after a loading phase,
            // and only once per failure.
            LaunchedEffect(Unit) {
                if (uploading.flag) {
                    uploading.flag = false
                    // This throws if the exception is null or is not an AppException. When the
                    // message is null, the localized general error text is used instead.
                    val error = motivations.exception as AppException
                    val errorText = error.message ?: generalError
                    showErrorWithRetry(context, errorText, MotivationsRetryAction(model))
                }
            }
        }
        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                if (uploading.flag) {
                    uploading.flag = false
                }
            }
        }
        else -> {}
    }
}
