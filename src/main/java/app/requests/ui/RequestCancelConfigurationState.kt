/*
 * Turns the view model's draftState into UI for cancelling a request. While the state is idle it
 * shows a loading overlay, on success it opens CancelRequestDialog, and on failure it shows an
 * error with a retry. A remembered UploadFlag is set when Idle is seen and cleared by whichever
 * result branch acts first. Because of this, a success or failure is handled only if Idle was
 * observed before it.
 */
package app.requests.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.entity.FenranoRequestEntity
import app.model.AppException
import app.requests.coroutines.cancelConfigsFetch
import app.ui.showErrorWithRetry
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.launch
import resource.ResourceStatus

@Composable
fun RequestCancelConfigurationState(requestEntity: FenranoRequestEntity,
                                    model: RequestsViewModel = viewModel(),) {
    val resource = model.draftState.collectAsState().value
    val uploadFlag = remember { UploadFlag() }
    val activity = LocalContext.current as Activity
    // The string is read during composition because stringResource is composable and cannot be
    // called inside the LaunchedEffect lambda below.
    val generalError = stringResource(id = R.string.general_error)
    val showLoading = remember { mutableStateOf(false) }
    if (showLoading.value){
        CancelRequestDialog(showLoading,requestEntity)
    }
    // Each LaunchedEffect(Unit) starts when its branch enters composition and is cancelled when
    // the state moves to another branch, so re-entering a branch runs it again.
    when(resource.state){
        ResourceStatus.Idle -> {
            // Marks that a result is awaited, so it is handled only once.
            LaunchedEffect(Unit){
                uploadFlag.setUploading(true)
            }
            LoadingStateOverlay(uploadFlag)
        }
        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit){
                if (uploadFlag.isUploading()){
                    uploadFlag.setUploading(false)
                    showLoading.value = true
                }
            }
        }
        ResourceStatus.Failed -> {
            LaunchedEffect(Unit){
                if (uploadFlag.isUploading()){
                    uploadFlag.setUploading(false)
                    val exp = resource.exception as AppException
                    // A null exception message falls back to the general_error text.
                    activity.showErrorWithRetry(exp.message ?: generalError){
                        // The retry runs in viewModelScope so the fetch continues even if this
                        // composable leaves composition.
                        model.viewModelScope.launch { cancelConfigsFetch(model) }
                    }
                }
            }
        }
        else-> {}
    }
}
