/*
 * Shows a one-button success dialog while the shared flag is true. Confirming it clears the flag,
 * may open HomeActivity and finishes the current Activity. The caller owns the flag and sets it
 * after a successful change.
 */
package app.changepassword.ui2

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.widget.show
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import com.pridefen.fanniapp.worker.howtouse.viewmodel.HowToUseViewModel

@Composable
fun SuccessDialog(showCustomDialog: MutableState<Boolean>, model: HowToUseViewModel = viewModel()) {
    // The cast requires an Activity host, which is needed to read its launch intent and to finish
    // it.
    val context = LocalContext.current as Activity
    if (showCustomDialog.value) {
        val title = stringResource(id = R.string.attention)
        val message =
            stringResource(id = R.string.change_password_success_message)
        val confirmButtonText = stringResource(id = R.string.ok)

        show(
            message = message,
            title = title,
            buttonPositiveTitle = confirmButtonText,
            onPositiveClick = {
                showCustomDialog.value = !showCustomDialog.value
                val extras = context.intent.extras
                if (extras != null) {
                    // Bundle.getBoolean returns false for a missing key, so extras without
                    // NAVIGATED_FROM still lead to HomeActivity. With no extras at all, only
                    // finish runs.
                    val navigatedFrom = extras.getBoolean("NAVIGATED_FROM")
                    if (!navigatedFrom) {
                        context.startActivity(
                            Intent(
                                context,
                                HomeActivity::class.java
                            )
                        )
                    }
                }
                context.finish()
            },
        )
    }
}
