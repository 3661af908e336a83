/*
 * Shows a loading overlay while the home view model's status is Idle, hides it when loading fails
 * or succeeds, and shows an error message on failure. A remembered UploadFlag links the branches:
 * Idle sets it, and Failed or Succeeded act only while it is still set.
 */
package app.home.nav

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.AppException
import app.ui.showError
import app.ui.toUiError
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel
import resource.ResourceStatus

@Composable
fun HomeUserStatusState(
    model: HomeViewModel = viewModel(),
) {
    val uiState = model.uiState.collectAsState().value
    // remember keeps one flag across recompositions, so the value set in the Idle branch is still
    // there after the state changes.
    val flag = remember {
        UploadFlag()
    }
    val context = LocalContext.current as Activity
    when (uiState.state) {
        ResourceStatus.Idle -> {
            // Keyed on Unit, each branch's effect runs once when that branch enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                flag.setShown(true)
            }
            LoadingStateOverlay(flag)
        }
        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                if (flag.isShown()) {
                    flag.setShown(false)
                    // The exception is cast to AppException before conversion, so any other type
                    // would throw here.
                    showError(context, context.toUiError(uiState.exception as AppException).message)
                }
            }
        }
        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                if (flag.isShown()) {
                    flag.setShown(false)
                }
            }
        }
        else -> {}
    }

}
