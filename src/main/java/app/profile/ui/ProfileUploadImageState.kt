/*
 * Reacts to the profile view model's effects state for an image upload: it shows loading while the
 * state is Idle, then handles the outcome once. A remembered UploadFlag links the phases. Idle
 * raises it, and the Succeeded or Failed branch acts only if it is still raised, then clears it.
 * An outcome that arrives without a prior Idle in this composition is therefore ignored.
 */
package app.profile.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.AppException
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import resource.ResourceStatus
import app.ui.showError
import app.ui.widget.UploadFlag
import app.ui.widget.showLoadingState

@Composable
fun ProfileUploadImageState(profileViewModel: ProfileViewModel = viewModel()) {

    val resource = profileViewModel.effects.collectAsState().value
    // Survives recomposition, so the flag set in the Idle branch is still visible when the result
    // state arrives.
    val flag = remember { UploadFlag() }
    val activity = LocalContext.current as Activity
    val generalError = stringResource(id = R.string.general_error)

    when (resource.state) {
        //start upload image
        ResourceStatus.Idle -> {
            // Each branch has its own effect, so this one starts when the state enters Idle.
            LaunchedEffect(key1 = Unit) {
                flag.active = true
            }
            // The loading display receives the same flag, so it can tell when the upload is still
            // in progress.
            showLoadingState(uploadFlag = flag)
        }

        // success uploaded
        is ResourceStatus.Succeeded -> {

            LaunchedEffect(key1 = Unit) {
                // Clearing the flag first ensures the result is applied at most once per Idle
                // phase.
                if (flag.active) {
                    flag.active = false
                    resource.data?.let {
                        // The uploaded result is stored in emailState, and loadingState is set to
                        // true only when data is present.
                        profileViewModel.emailState.value = it
                        profileViewModel.loadingState.value = true
                    }
                }
            }
        }

        // failed to upload image
        ResourceStatus.Failed -> {
            LaunchedEffect(key1 = Unit) {
                if (flag.active) {
                    flag.active = false
                    val error =
                        (resource.exception as AppException).message
                    // Falls back to the localized general error string when the exception carries
                    // no message.
                    showError(activity, error ?: generalError)
                }
            }
        }
        else -> {}
    }
}
