/*
 * Watches the view model's residence update resource and turns each status into a screen reaction.
 * While the status is Idle it sets a remembered UploadFlag and shows a loading state tied to that
 * flag. On Succeeded or Failed, a one-shot effect checks the flag and then clears it. It then
 * either shows the saved message and pops the back stack, or shows the error. Clearing the flag
 * means a later return to the same result runs no second message or navigation.
 */
package zalrivel.widget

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
import app.ui.showError
import app.ui.showMessage
import app.ui.widget.UploadFlag
import app.ui.widget.showLoadingState
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel
import resource.ResourceStatus

@Composable
fun ResidenceUpdateState(navController: androidx.navigation.NavController, model: ZalriVelViewModel = viewModel()) {
    // Each new emission triggers a recomposition, which re-evaluates the when below.
    val residenceUpdateResource by model.updateResidenceState.collectAsState()
    val uploadFlag = remember {
        UploadFlag()
    }
    val activity = LocalContext.current as Activity
    val errorMessage = stringResource(id = R.string.general_error)
    val message = stringResource(id = R.string.residence_info_success_saved_message)

    when (val residenceUpdateState = residenceUpdateResource.state) {
        ResourceStatus.Idle -> {
            // The Unit key means this runs once each time the Idle branch enters composition and
            // is not repeated on recompositions.
            LaunchedEffect(Unit) {
                uploadFlag.set(true)
            }
            showLoadingState(uploadFlag)
        }

        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                when (uploadFlag.isSet()) {
                    true -> {
                        uploadFlag.set(false)
                        showMessage(activity, message)
                        navController.popBackStack()
                    }

                    false -> {}
                }
            }
        }

        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                when (uploadFlag.isSet()) {
                    true -> {
                        uploadFlag.set(false)
                        showError(
                            activity,
                            (residenceUpdateResource.exception as AppException).message
                                ?: errorMessage
                        )
                    }

                    false -> {}
                }
            }
        }

        else -> {}
    }
}
