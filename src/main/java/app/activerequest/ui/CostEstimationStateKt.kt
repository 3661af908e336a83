/*
 * Watches the view model's cost estimation state and turns it into one-shot UI side effects: a
 * loading indicator while the status is Idle, an error with a retry action on Failed, and clearing
 * of the loading flag on success. A remembered UploadFlag ties the phases together; Idle sets it,
 * and the Failed and Succeeded branches act only while it is still set, then clear it.
 */
package app.activerequest.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import app.model.AppException
import app.ui.showErrorWithRetry
import app.ui.widget.showLoadingState
import app.ui.widget.UploadFlag
import resource.ResourceStatus

@Composable
fun CostEstimationState(model: ActiveRequestDetailsViewModel = viewModel()){
    val resource = model.costEstimationState.collectAsState().value
    val  loadingFlag = remember { UploadFlag() }
    val context = LocalContext.current as Activity
    val genericError = stringResource(R.string.general_error)

    // Each branch is a separate call site, so its LaunchedEffect(Unit) runs once when that branch
    // enters composition, not on every recomposition.
    when(resource.state) {
        ResourceStatus.Idle ->{
            LaunchedEffect(Unit){ loadingFlag.setActive(true) }
            showLoadingState(loadingFlag)
        }
        ResourceStatus.Failed ->
            LaunchedEffect(Unit){
                if (loadingFlag.isActive()) {
                    loadingFlag.setActive(false)
                    context.showErrorWithRetry(
                        error = (resource.exception as AppException).message?:genericError,
                        onErrorRetry = { model.getCostEstimation() }
                    )
                }
            }

        is ResourceStatus.Succeeded ->
            LaunchedEffect(Unit){
                if (loadingFlag.isActive()) {
                    loadingFlag.setActive(false)
                }
            }

        else -> {}
    }
}
