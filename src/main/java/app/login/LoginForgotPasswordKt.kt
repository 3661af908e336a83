/*
 * Draws the forgot-password link and, on a tap, starts a password reset for the number typed into
 * the phone field. The number comes from LoginViewModel.phoneNumber, which LoginPhoneInput writes.
 * Both composables default to viewModel(), so under the same ViewModelStoreOwner they share one
 * instance.
 */
package app.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import kotlinx.coroutines.launch
import app.support2.LocalAppColors
import app.support2.LocalAppTypography
import app.login.coroutines.ResetPasswordCoroutine

@Composable
internal fun LoginForgotPassword(viewModel: LoginViewModel = viewModel()) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The link shows no ripple or pressed highlight because indication is null; the remembered
        // interaction source keeps one instance across recompositions.
        Text(
            text = stringResource(id = R.string.login_forgot_password_title),
            color = colorResource(id = LocalAppColors.current.secondary),
            style = LocalAppTypography.current.caption,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    if (viewModel.phoneNumber.value.isEmpty()) return@clickable
                    // Set before the launch, so it is already true by the time the reset coroutine
                    // runs.
                    viewModel.hasNavigated = true
                    // The reset runs in viewModelScope, so leaving this screen does not cancel it.
                    // The number is sent without its first character, so "0123456789" becomes
                    // "123456789". An empty field starts no reset.
                    viewModel.viewModelScope.launch {
                        // A new ResetPasswordCoroutine is built on every tap, and nothing here
                        // blocks a second tap while one reset is still running, so repeated taps
                        // each launch their own reset.
                        ResetPasswordCoroutine(
                            viewModel = viewModel,
                            phone = viewModel.phoneNumber.value.substring(1),
                        ).run()
                    }
                },
        )
    }
}
