package app.login

import app.ui.toUiError
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.showError
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.model.AppException
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import resource.ResourceStatus.Failed
import resource.ResourceStatus.Loading
import resource.ResourceStatus.Succeeded
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import com.tapadoo.alerter.Alerter

/**
 * Login Reset Password State Component
 *
 * Shows the loading indicator, the error message or the success alert
 * for the forgot password request.
 *
 * @param model LoginViewModel whose reset (otp) state is observed
 */
@Composable
fun LoginResetPasswordState(
    model: LoginViewModel = viewModel()
) {

    // Collect the reset state (ResetPasswordCoroutine reports through otpState) from ViewModel
    val verifyState = model.otpState.collectAsState().value
    // Remembered so the flag survives recomposition. Loading arms it and the first Failed or
    // Succeeded disarms it, so each result is reported once per request that went through Loading.
    val uploadFlag = remember { UploadFlag() }
    // Requires an Activity host; the cast throws for any other context.
    val context = LocalContext.current as Activity
    // Resolved during composition because stringResource cannot be read inside the effect's
    // coroutine.
    val successMessage = stringResource(R.string.forgot_password_sent_successfully_message)

    // Handle different verification states
    when (verifyState.state) {
        // Each branch's LaunchedEffect(Unit) runs once when that branch enters composition, not on
        // every recomposition.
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
                    // A Failed state must carry an AppException; any other value makes this cast
                    // throw.
                    val exception = verifyState.exception as AppException
                    val errorMessage = toUiError(context, exception).message
                    showError(context, errorMessage)
                }
            }
        }

        is Succeeded -> {
            // Show success alert
            LaunchedEffect(Unit) {
                if (uploadFlag.enabled) {
                    uploadFlag.enabled = false
                    val sheetFont = ResourcesCompat.getFont(context, R.font.app_default_font)!!
                    Alerter.create(context).also {
                        it.setText(successMessage)
                        it.setTextTypeface(sheetFont)
                        it.showIcon(false)
                        it.setBackgroundColorInt(
                            ContextCompat.getColor(
                                context,
                                R.color.green
                            )
                        )
                    }.show()
                }
            }
        }

        else -> {}
    }
}
