/*
 * Turns the profile view model's uiState into feedback for the user. While the state is Idle, a
 * loading overlay is shown. On Failed, the overlay is hidden and a general error toast appears. On
 * Succeeded, the overlay is hidden, the user is refreshed, a confirmation toast appears and the
 * profile state is reset. Each LaunchedEffect(Unit) runs once each time its branch enters
 * composition.
 */
package app.profile.ui

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import app.ui.widget.LoadingStateOverlay as LoadingDialog
import app.ui.widget.UploadFlag as LoadingDialogState
import resource.ResourceStatus

@Composable
fun ProfileUpdateHandler(
    profileViewModel: ProfileViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel()
) {
    val value = profileViewModel.uiState.collectAsState().value
    // remember keeps one overlay state across recompositions, so show and hide act on the same
    // object.
    val loading = remember { LoadingDialogState() }
    // The cast throws if the hosting context is not an Activity.
    val currentActivity = LocalContext.current as Activity
    // Strings are resolved here because stringResource is composable and cannot be called inside
    // the effect coroutines below.
    val generalError = stringResource(R.string.general_error)
    val profileUpdatedMessage = stringResource(R.string.profile_updated_message)

    when (value.state) {
        ResourceStatus.Idle -> {
            LaunchedEffect(Unit) {
                loading.show()
            }
            LoadingDialog(loading)
        }
        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                loading.hide()
                Toast.makeText(currentActivity, generalError, Toast.LENGTH_SHORT).show()
            }
        }
        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                loading.hide()
                userViewModel.refreshUser()
                Toast.makeText(currentActivity, profileUpdatedMessage, Toast.LENGTH_SHORT).show()
                // The reset comes last, after the refresh and toast have been started.
                profileViewModel.resetState()
            }
        }
        else -> Unit
    }
}
