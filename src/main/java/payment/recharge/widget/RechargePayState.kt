/*
 * Reacts to the recharge request state with a one-shot loading overlay. While the state is Idle,
 * the overlay flag is raised and the loading state is shown. A later Failed or Succeeded state
 * lowers the flag and then either shows an error or calls onClick. The UploadFlag is remembered
 * across recompositions, so it carries the raised flag from the Idle branch into the later ones.
 */
package payment.recharge.widget

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.showError
import app.ui.widget.showLoadingState
import app.ui.widget.UploadFlag
import resource.ResourceStatus
import app.model.AppException
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.payment.recharge.base.viewmodel.RechargeViewModel

@Composable
fun RechargePayState(onClick: () -> Unit, model: RechargeViewModel = viewModel()) {
    val response by model.rechargeState.collectAsState()
    val uploadFlag = remember { UploadFlag() }
    val activity = LocalContext.current as Activity
    val errorMessage = stringResource(R.string.general_error)

    when (response.state) {
        ResourceStatus.Idle -> {
            // LaunchedEffect(Unit) runs once each time this branch enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                uploadFlag.isVisible = true
            }
            showLoadingState(uploadFlag)
        }
        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                // This check makes the error fire only after an Idle phase has raised the flag.
                // Lowering the flag stops a repeat if the branch is composed again.
                if (uploadFlag.isVisible) {
                    uploadFlag.isVisible = false
                    // The stored exception is cast to AppException, and the general_error string
                    // is used when its message is null.
                    activity.showError((response.exception as AppException).message ?: errorMessage)
                }
            }
        }
        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                if (uploadFlag.isVisible) {
                    uploadFlag.isVisible = false
                    onClick()
                }
            }
        }
        else -> {}
    }
}
