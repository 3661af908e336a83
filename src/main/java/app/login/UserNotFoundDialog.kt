/*
 * Shows a not-registered dialog while the caller-owned showCustomDialog state is true. The
 * positive button hides the dialog and dials a fixed number. The negative button hides it, opens a
 * store page and closes the activity. Each title and message comes from string resources.
 */
package app.login

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.dialNumber
import app.ui.openAppStore
import app.ui.widget.show
import com.pridefen.fanniapp.worker.R

@Composable
fun UserNotFoundDialog(showCustomDialog: MutableState<Boolean>) {
    // The cast throws if the context is not an Activity, and the dial, store and finish calls all
    // need one.
    val activity = LocalContext.current as Activity
    if (showCustomDialog.value) {
        val title: String = stringResource(id = R.string.attention)
        val positiveText: String = stringResource(id = R.string.login_user_not_found_go_button_title)
        val negativeText: String = stringResource(id = R.string.login_user_not_found_button_title)
        show(
            message = stringResource(id = R.string.login_user_not_registered_message),
            title = title,
            buttonPositiveTitle = positiveText,
            buttonNegativeTitle = negativeText,
            onPositiveClick = {
                showCustomDialog.value = !showCustomDialog.value
                dialNumber(activity, "900000000")
            },
            onNegativeClick = {
                showCustomDialog.value = !showCustomDialog.value
                // Sends the user to the store page of the other app
                openAppStore(activity, "com.example.customerapp")
                activity.finish()
            }
        )
    }
}
