/*
 * Follows the view model's UI state through a logout. While loading, it shows an overlay. On
 * failure, it shows an error message. On success, it starts SplashActivity. The failure and
 * success branches act only after this composition has seen Loading. Any other status draws
 * nothing.
 */
package app.ui.compose3

import app.ui.toUiError
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.showError
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import app.model.AppException
import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel
import com.pridefen.fanniapp.worker.splash.view.activity.SplashActivity
import resource.ResourceStatus

@Composable
fun LogoutState(model: MoreViewModel = viewModel()) {
    val state = model.uiState.collectAsState().value
    // Remembered so it survives recomposition. Failed and Succeeded act only if Loading set it
    // active, then clear it, so each outcome is handled once.
    val uploadFlag = remember { UploadFlag() }
    // The cast requires an Activity host. The activity is used both to show the error and to
    // launch the next screen.
    val activity = LocalContext.current as Activity
    when (state.state) {
        ResourceStatus.Loading -> {
            // Because the key is Unit, this effect starts when the Loading branch enters
            // composition and does not restart on later recompositions inside that branch.
            LaunchedEffect(Unit) {
                uploadFlag.setActive(true)
            }; LoadingStateOverlay(uploadFlag)
        }
        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                if (uploadFlag.isActive()) {
                    uploadFlag.setActive(false)
                    // The cast assumes the failure carries an AppException, and toUiError turns it
                    // into the text shown to the user.
                    val exception = state.exception as AppException
                    showError(activity, toUiError(activity, exception).message)
                }
            }
        }
        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                if (uploadFlag.isActive()) {
                    uploadFlag.setActive(false)
                    SplashActivity.Launcher.launch(activity)
                }
            }
        }
        else -> {}
    }
}
