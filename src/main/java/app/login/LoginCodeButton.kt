/*
 * Renders the full-width login button, which launches LoginCoroutine in the view model's scope so
 * the work is tied to the view model rather than this composable. The button text comes from
 * VerifyButtonHolder and its colour from the current colour scheme.
 */
package app.login

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewModelScope
import app.login.coroutines.LoginCoroutine
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import app.support2.LocalColorScheme
import app.login.VerifyButtonHolder
import kotlinx.coroutines.launch
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun LoginCodeButton(viewModel: LoginViewModel = viewModel()) {
    val colorScheme = LocalColorScheme.current

    Button(
        onClick = {
            val phoneNumber: String = viewModel.phoneNumber.value.substring(1)
            viewModel.viewModelScope.launch {
                LoginCoroutine(
                    viewModel = viewModel,
                    phone = phoneNumber
                ).run()
            }
        }, modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        enabled = viewModel.isPhoneValid.value && viewModel.countryCode.value.length == 4,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(colorScheme.primary)),
        content = VerifyButtonHolder.verifyButtonContent
    )
}
