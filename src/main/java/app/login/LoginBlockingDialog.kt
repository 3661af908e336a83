/*
 * Shows a blocking alert from four string resources while the flag is true; either button clears
 * the flag and finishes the hosting activity, and the positive one calls openUrl with the
 * package-style string first.
 */
package app.login

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.openUrl
import app.ui.widget.show
import com.pridefen.fanniapp.worker.R

@Composable
fun showBlockingDialog(showCustomDialog: MutableState<Boolean>, ) {
    // The cast requires hosting in an Activity, since both callbacks call finish on it.
    val context = LocalContext.current as Activity

    // Because the dialog only renders while the flag is true, toggling it in the callbacks always
    // sets it to false.
    if (showCustomDialog.value) {
        show(
            stringResource(R.string.login_blocking_message),
            stringResource(R.string.attention),
            stringResource(R.string.login_blocking_go_button_title),
            stringResource(R.string.login_blocking_dismiss_button_title),
            onNegativeClick = {
                showCustomDialog.value = !showCustomDialog.value
                context.finish()
            },
            onPositiveClick = {

                showCustomDialog.value = !showCustomDialog.value

                context.openUrl("com.pridefen.fanniapp")

                context.finish()

                               })
    }

}
