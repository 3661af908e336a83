/*
 * Follows model.photoUploadState, showing a loading overlay while the state is Idle and an error
 * message on the hosting Activity when it is Failed. A remembered UploadFlag links the branches:
 * Idle marks it as loading, and the Failed and Succeeded effects run only while it is still
 * loading, then clear it. This way each outcome is handled once per loading phase.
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
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel
import resource.ResourceStatus
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import app.ui.showError

@Composable
fun ResidenceUploadPhotoState(
    model: ZalriVelViewModel = viewModel()
) {
    val uploadState by model.photoUploadState.collectAsState()
    val flag = remember { UploadFlag() }
    // The cast throws unless the composition is hosted directly by an Activity, which showError is
    // called on.
    val context = LocalContext.current as Activity

    // The string is resolved during composition because stringResource is composable and cannot be
    // called inside the LaunchedEffect coroutine.
    val generalError = stringResource(id = R.string.general_error)

    when (uploadState.state) {
        ResourceStatus.Idle -> {
            LaunchedEffect(Unit) { flag.setLoading(true) }
            LoadingStateOverlay(flag)
        }

        ResourceStatus.Failed -> LaunchedEffect(Unit) {
            if (!flag.isLoading()) return@LaunchedEffect
            flag.setLoading(false)
            val exception = uploadState.exception as AppException
            var errorMessage = exception.message
            // If the exception has no message, the general error text is shown instead.
            if (errorMessage == null) errorMessage = generalError
            context.showError(errorMessage)
        }

        is ResourceStatus.Succeeded -> LaunchedEffect(Unit) {
            if (!flag.isLoading()) return@LaunchedEffect
            flag.setLoading(false)
        }

        else -> {}
    }
}
