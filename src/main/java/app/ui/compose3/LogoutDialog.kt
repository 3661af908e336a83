/*
 * Shows a logout confirmation dialog, built from localized strings, whenever the caller's flag is
 * true. Both callbacks close it by flipping that flag, and the second one also starts
 * LogoutCoroutine on the view model's scope.
 */
package app.ui.compose3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.widget.show
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel
import calritro.LogoutCoroutine
import kotlinx.coroutines.launch

@Composable
fun LogoutDialog(showLogoutDialog: MutableState<Boolean>, model: MoreViewModel = viewModel()) {
    if (showLogoutDialog.value) {
        val attentionString = stringResource(R.string.attention)
        val okString = stringResource(R.string.ok)
        val cancelString = stringResource(R.string.cancel)
        val messageString = stringResource(R.string.logout_message)
        show(messageString, attentionString, okString, cancelString,
                remember(showLogoutDialog) {
                    {
                        // This only runs while the flag is true, so flipping it sets it to false
                        // and hides the dialog on the next recomposition.
                        showLogoutDialog.value = !showLogoutDialog.value
                    }
                },
                {
                    showLogoutDialog.value = !showLogoutDialog.value
                    // viewModelScope outlives this composable, so the logout keeps running after
                    // the dialog leaves the composition.
                    model.viewModelScope.launch { LogoutCoroutine(model).run() }
                })
    }
}
