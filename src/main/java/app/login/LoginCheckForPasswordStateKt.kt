/*
 * Reacts to the login view model's state by turning each finished request into one visible
 * outcome: a dialog, a navigation or a message. Three remembered booleans are handed to dialog
 * composables that are composed on every pass, so setting one of them to true is how a result
 * opens its dialog. A remembered UploadFlag is raised in the Loading branch and lowered by
 * whichever result branch handles it.
 */
package app.login

import app.ui.toUiError
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.model.AppException
import app.ui.showMessage
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import resource.ResourceStatus

@Composable
internal fun LoginCheckForPasswordState(navController: NavController, viewModel: LoginViewModel = viewModel()) {
    val resource = viewModel.loginState.collectAsState().value
    // The cast throws if the current composition's context is not an Activity.
    val context = LocalContext.current as Activity
    // Remembered so that the same flag carries over from the Loading branch into the Failed or
    // Succeeded branch across recompositions.
    val toastFlag = remember { UploadFlag() }
    val isUserNotFoundOpened = remember { mutableStateOf(false) }
    val isPasswordSentOpened = remember { mutableStateOf(false) }
    val isValidOpened = remember { mutableStateOf(false) }

    UserNotFoundDialog(isUserNotFoundOpened)
    showBlockingDialog(isPasswordSentOpened)
    showPasswordSentDialog(navController, showCustomDialog = isValidOpened)

    when (resource.state) {
        ResourceStatus.Loading -> {
            // The flag lets the next result be handled only once.
            LaunchedEffect(Unit) {
                toastFlag.isActive = true
            }
            LoadingStateOverlay(uploadFlag = toastFlag)
        }
        ResourceStatus.Failed -> {
            // The effect runs once each time this branch is entered. The flag check keeps one
            // result from being handled twice, since only the Loading branch sets the flag again.
            LaunchedEffect(Unit) {
                if (toastFlag.isActive) {
                    toastFlag.isActive = false
                    // A Failed state is expected to hold an AppException; any other exception type
                    // makes this cast throw.
                    val errorCode = (resource.exception as AppException).code
                    if (errorCode != null) {
                        // Code "404" opens the user-not-found dialog, "405" opens the dialog given
                        // to showBlockingDialog, and "406" moves to the loginPassword route; only
                        // these three codes avoid the message fallback.
                        when (errorCode) {
                            "404" -> {
                                isUserNotFoundOpened.value = true
                            }
                            "405" -> {
                                isPasswordSentOpened.value = true
                            }
                            "406" -> {
                                navController.navigate("loginPassword")
                            }
                            else -> {
                                showMessage(context, toUiError(context, resource.exception).message)
                            }
                        }
                    } else {
                        showMessage(context, toUiError(context, resource.exception).message)
                    }
                }
            }
        }
        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                if (toastFlag.isActive) {
                    toastFlag.isActive = false
                    // This state is the one passed to showPasswordSentDialog, so a successful
                    // check opens that dialog rather than navigating here.
                    isValidOpened.value = true
                }
            }
        }
        else -> Unit
    }
}
