package app.login

import app.ui.toUiError
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewModelScope
import app.ui.showError
import app.login.coroutines.WorkerDetailsCoroutine
import app.model.AppException
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import kotlinx.coroutines.launch
import resource.ResourceStatus.Failed
import resource.ResourceStatus.Loading
import resource.ResourceStatus.Succeeded
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag

@Composable
fun LoginState(
    model: LoginViewModel = viewModel()
) {
    // Collect resend state from ViewModel
    val resendState = model.resendState.collectAsState().value
    // Survives recomposition. Loading sets it and the first Failed or Succeeded clears it, so each
    // outcome acts once per request.
    val uploadFlag = remember { UploadFlag() }
    val context = LocalContext.current as Activity

    // Handle different resend states
    when (resendState.state) {
        Loading -> {
            // Show loading indicator
            LaunchedEffect(Unit) { uploadFlag.enabled = true }
            LoadingStateOverlay.showLoadingState(uploadFlag)
        }

        Failed -> {
            // Show error message
            LaunchedEffect(Unit) {
                if (uploadFlag.enabled) {
                    uploadFlag.enabled = false
                    // The cast throws unless the failure carries an AppException.
                    val exception = resendState.exception as AppException
                    val errorMessage = toUiError(context, exception).message
                    showError(context, errorMessage)
                }
            }
        }

        is Succeeded -> {
            // Start the follow-up request in the view model
            LaunchedEffect(Unit) {
                if (uploadFlag.enabled) {
                    uploadFlag.enabled = false
                    // Launched in viewModelScope rather than in the effect's coroutine, so loading
                    // continues after this branch leaves composition and its effect is cancelled.
                    model.viewModelScope.launch {
                        WorkerDetailsCoroutine(model).run()
                    }
                }
            }
        }

        else -> {}
    }
}
