/*
 * Lays out the change-password screen as a full-size vertical column: a title action button that
 * closes the hosting activity, then the old, confirm and new password fields, and the form at the
 * bottom, separated by fixed spacers. No state or callbacks are passed between these pieces from
 * here, so each one manages its own input.
 */
package app.changepassword.ui

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.changepassword.ui2.ConfirmPasswordField
import app.changepassword.ui2.NewPasswordField
import app.changepassword.ui2.OldPasswordField
import app.changepassword.ui2.ChangePasswordForm
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R

@Composable
fun ChangePasswordScreen() {
    // The hosting context must be an Activity, because the button calls finish() on it; under any
    // other context this cast throws ClassCastException.
    val context = LocalContext.current as Activity
    Column(Modifier.fillMaxSize()) {
        ActionButton(textRes = R.string.change_password_title, iconRes = null) {
            context.finish()
        }
        Spacer(Modifier.height(16.dp))
        OldPasswordField()
        Spacer(Modifier.height(8.dp))
        ConfirmPasswordField()
        Spacer(Modifier.height(8.dp))
        NewPasswordField()
        Spacer(Modifier.height(16.dp))
        ChangePasswordForm()
    }
}
