/*
 * Renders a full-width rounded sign-in button that checks the phone number held in LoginViewModel
 * and, when it passes, runs CheckPasswordCoroutine in the view model's scope; any other input ends
 * in showError with a matching message.
 */
package app.login

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.login.coroutines.CheckPasswordCoroutine
import app.support2.LocalColorScheme
import app.ui.showError
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import kotlinx.coroutines.launch
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun showLoginScreen(model: LoginViewModel = viewModel()) {

    val context = LocalContext.current as Activity

    // Messages are resolved here because stringResource is composable and cannot be called inside
    // the onClick lambda.
    val phoneNumberEmpty = stringResource(R.string.login_phone_number_empty_message)
    val phoneInvalid = stringResource(R.string.login_invalid_phone_message)

    val roundedShape = RoundedCornerShape(24.dp)
    // The colour is read from the current LocalColorScheme during composition.
    val colorButton = ButtonDefaults.buttonColors(backgroundColor = colorResource(LocalColorScheme.current.buttonColor()))
    Button(
        onClick = {
            val phoneNumber = model.phoneNumber.value

            if (phoneNumber.isEmpty()) {
                context.showError(phoneNumberEmpty)
            } else if (phoneNumber.length == 10) {
                // The number is sent without its leading digit
                model.viewModelScope.launch {
                    // Only ten-character input reaches here, so nine characters are passed, e.g.
                    // "0123456789" becomes "123456789"; viewModelScope ties the check to the view
                    // model, not to this composition.
                    CheckPasswordCoroutine(model, phoneNumber.substring(1)).run()
                }
            } else context.showError(phoneInvalid)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        shape = roundedShape,
        colors = colorButton,
        content = SignInButtonHolder.signInButtonContent
    )
}
