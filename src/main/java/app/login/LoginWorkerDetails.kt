/*
 * Turns the view model's verify state into one-shot UI effects. Loading shows a progress
 * indicator, Failed shows an error message, and Succeeded navigates onward. A single remembered
 * UploadFlag is shared by all three branches, so each outcome is handled once per load.
 */
package app.login

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import app.ui.widget.UploadFlag
import app.ui.widget.showLoadingState
import com.pridefen.fanniapp.worker.howtouse.viewmodel.HowToUseViewModel
import resource.ResourceStatus

@Composable
fun LoginWorkerDetails(viewModel: LoginViewModel = viewModel(), howToUseViewModel: HowToUseViewModel = viewModel()) {
    val verifyState by viewModel.verifyState.collectAsState()
    val uploadFlag = remember { UploadFlag() }
    val activity: Activity = LocalContext.current as Activity

    // Any other state shows nothing.
    when (verifyState.state) {
        ResourceStatus.Loading -> {
            // Loading raises the flag; the Failed and Succeeded effects act only while it is raised.
            LaunchedEffect(Unit) { uploadFlag.setUploading(true) }
            showLoadingState(uploadFlag)
        }

        ResourceStatus.Failed -> {
            // Keyed on Unit, each effect runs once when its branch enters composition. It does not
            // run again on recomposition while the state stays the same.
            LaunchedEffect(Unit) { ErrorMessageEffect(uploadFlag, verifyState, activity) }
        }

        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) { NavigateAfterLoginEffect(uploadFlag, viewModel, howToUseViewModel, activity) }
        }

        else -> {}
    }
}
