/*
 * Shows a confirmation dialog while the caller-owned flag is true. Its positive button clears the
 * flag and navigates to the "loginPassword" route registered in loginNavHost.
 */
package app.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.ui.widget.show
import com.pridefen.fanniapp.worker.R

@Composable
fun showPasswordSentDialog(
    navController: NavController,
    showCustomDialog: MutableState<Boolean>
) {
    if (showCustomDialog.value) {
        // This branch is reached only when the flag is true, so negating it in the click handler
        // always sets it to false. The next composition then drops the dialog.
        show(
            message = stringResource(R.string.login_password_sent_message),
            title = stringResource(R.string.attention),
            buttonPositiveTitle = stringResource(R.string.login_blocking_go_button_title),
            onPositiveClick = {
                showCustomDialog.value = !showCustomDialog.value
                navController.navigate(
                    route = "loginPassword"
                )
            }
        )
    }
}
