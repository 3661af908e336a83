/*
 * Shows an update prompt until either button is pressed. The positive button opens this app's own
 * store page and closes the activity. The negative button closes the activity when the update is
 * forced, and otherwise asks the view model to load configurations.
 */
package app.ui.splash

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.openAppStore
import app.ui.widget.show
import app.domain.model.UpdateState
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.splash.viwemodel.SplashViewModel

@Composable
fun ForceUpdateDialog(appUpdateEntity: UpdateState, model: SplashViewModel = viewModel()) {
    // The cast assumes the composable sits directly in an activity, since finish and packageName
    // are taken from it.
    val activity = LocalContext.current as Activity
    // Kept across recompositions, and each button flips it to false, so the dialog is removed
    // after one choice.
    var show by remember { mutableStateOf(true) }

    if (show) show(
        message = stringResource(id = R.string.force_update_dialog_description),
        title = stringResource(id = R.string.force_update_dialog_title),
        buttonPositiveTitle = stringResource(id = R.string.force_update_dialog_update),
        buttonNegativeTitle = stringResource(id = R.string.force_update_dialog_no),
        onNegativeClick = {
            show = !show
            if (appUpdateEntity.forceUpdate) activity.finish()
            else model.getConfigurations()
        },
        onPositiveClick = {
            show = !show
            val packageName = activity.packageName
            openAppStore(activity, packageName)
            activity.finish()
        }
    )
}
