/*
 * Renders a bordered code-style input whose text is bound both ways to the LoginViewModel's
 * countryCode, with the border tinted by the theme's secondary color.
 */
package app.login

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.providerState
import app.ui.widget.RegistrationCodeInput
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel

@Composable
fun phoneNumberInput(model: LoginViewModel = viewModel()) {
    // The shown text always comes from model.countryCode.value, and each edit is written straight
    // back to it. The view model, not local state, holds the entered text, and any screen sharing
    // that view model sees the same value.
    RegistrationCodeInput(
        modifier = Modifier.border(
            BorderStroke(1.dp, SolidColor(colorResource(providerState.current.secondaryColor()))),
            RectangleShape
        ),
        value = model.countryCode.value,
        onValueChanged = {
            model.countryCode.value = it
        }
    )
}
