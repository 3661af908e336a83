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
import com.pridefen.fanniapp.domain.base.entity.AppException
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import resource.ResourceStatus.Failed
import resource.ResourceStatus.Idle
import resource.ResourceStatus.Succeeded
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag

/**
 * Login Reset Password State Component
 *
 * Shows the loading indicator, the error message or the success alert
 * for the forgot password request.
 *
 * @param model LoginViewModel whose verify state is observed
 */
@Composable
fun LoginResetPasswordState(
    model: LoginViewModel = viewModel()
) {

    // Collect verification state from ViewModel
    val verifyState = model.verifyState.collectAsState().value
    // Remembered so the flag survives recomposition. Idle arms it and the first Failed or
    // Succeeded disarms it, so each result is reported once per request that passed through Idle.
    val uploadFlag = remember { UploadFlag() }
    // Requires an Activity host; the cast throws for any other context.
    val context = LocalContext.current as Activity
    // Resolved during composition because stringResource cannot be read inside the effect's
    // coroutine.
    val successMessage = stringResource(R.string.forgot_password_sent_successfully_message)

    // Handle different verification states
    when (verifyState.status) {
        // Each branch's LaunchedEffect(Unit) runs once when that branch enters composition, not on
        // every recomposition.
        Idle -> {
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
                    val sheetFont = z2.f_2.b(R.font.app_default_font, context)!!
                    kh.f_2.a_2.a(kh.f_2.c, context).also {
                        it.a(successMessage)
                        it.a?.setTextTypeface(sheetFont)
                        it.a?.d = false
                        it.a?.setAlertBackgroundColor(
                            x2.a_2.getColor(
                                context,
                                R.color.green
                            )
                        )
                    }.b()
                }
            }
        }

        else -> {}
    }
}
