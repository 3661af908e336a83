/*
 * Watches the change-password view model's state and turns it into side effects: a loading overlay
 * while the request runs, an error message on failure and a success dialog on success. A
 * remembered UploadFlag records that a Loading state was seen. Failed and Succeeded act only after
 * that, and they clear the flag, so each result is handled once.
 */
package app.changepassword.ui2

import app.ui.toUiError
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import resource.Resource
import resource.ResourceStatus
import app.ui.showError
import app.ui.widget.UploadFlag
import app.ui.widget.showLoadingState
import app.model.AppException
import com.pridefen.fanniapp.worker.changepassword.viewmodel.ChangePasswordViewModel

@Composable
fun ChangePasswordState(
    model: ChangePasswordViewModel = viewModel(),
) {

    val state: Resource<Unit> = model.uiState.collectAsState().value
    val uploadFlag = remember { UploadFlag() }
    // The composable must be hosted in an Activity, or this cast throws; showError needs the
    // Activity.
    val context: Activity = LocalContext.current as Activity
    val showCustomDialog = remember { mutableStateOf(false) }
    // The dialog itself checks showCustomDialog before showing anything
    SuccessDialog(showCustomDialog)
    when (state.state) {
        ResourceStatus.Loading -> {
            // Keyed on Unit, the effect runs once each time this branch enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                uploadFlag.setUploading(true)
            }
            showLoadingState(uploadFlag)
        }
        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                // A Failed state that arrives with no Loading before it does nothing here, so no
                // error is shown for it.
                if (uploadFlag.isUploading()) {
                    uploadFlag.setUploading(false)
                    showError(context, toUiError(context, state.exception as AppException).message)
                }
            }
        }
        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                if (uploadFlag.isUploading()) {
                    uploadFlag.setUploading(false)
                    showCustomDialog.value = true
                }
            }
        }
        else -> {}
    }
}
