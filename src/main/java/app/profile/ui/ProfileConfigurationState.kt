/*
 * Mirrors the profile view model's event resource onto a loading overlay and an error dialog.
 * While the state is Idle, the flag is set to loading and the overlay is shown. On Failed or
 * Succeeded the flag is cleared. Failed also shows an error with a retry that reloads
 * configurations. Checking the flag first means the dialog appears only when a loading phase was
 * active.
 */
package app.profile.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.AppException
import app.ui.showErrorWithRetry
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import resource.ResourceStatus
import androidx.lifecycle.viewModelScope
import app.profile.tasks.loadConfigurations
import kotlinx.coroutines.launch

@Composable
fun ProfileConfigurationState(
    profileViewModel: ProfileViewModel = viewModel()
) {
    val resource by profileViewModel.events.collectAsState()
    // Assumes the composable is hosted directly in an Activity; any other context type makes this
    // cast throw.
    val applicationContext = LocalContext.current as Activity

    val generalError = stringResource(id = R.string.general_error)
    val flag = remember { UploadFlag() }

    when (resource.state) {
        ResourceStatus.Idle -> {
            // Keyed on Unit, so the effect runs when this branch enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                flag.setLoading(true)
            }
            LoadingStateOverlay(flag)
        }
        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                if (flag.isLoading()) {
                    flag.setLoading(false)

                    // Requires the failure's exception to be an AppException; otherwise this cast
                    // throws.
                    val asd = resource.exception as AppException

                    val message = asd.message

                    // A null exception message falls back to the general error string.
                    val message1 = message ?: generalError

                    applicationContext.showErrorWithRetry(message1) {
                        // Launched in the view model's scope, so the reload is not cancelled when
                        // this composable leaves composition.
                        profileViewModel.viewModelScope.launch { profileViewModel.loadConfigurations() }
                    }
                }
            }
        }
        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                if (flag.isLoading()) {
                    flag.setLoading(false)
                }
            }
        }
        else -> {
        }
    }
}
