/*
 * Renders the single-line phone field and stores what is typed in LoginViewModel.phoneNumber,
 * which the forgot-password link later reads. Input longer than ten characters is dropped rather
 * than cut. Pressing Done on the keyboard only clears focus.
 */
package app.login

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import app.support2.LocalAppTypography
import app.support2.appTextFieldColors

@Composable
internal fun LoginPhoneInput(viewModel: LoginViewModel = viewModel()) {
    val focusManager = LocalFocusManager.current

    // KeyboardType.Number only chooses which keyboard is shown. Nothing here rejects non-digit
    // characters that arrive by another route, such as a paste.
    TextField(
        value = viewModel.phoneNumber.value,
        onValueChange = {
            if (it.length <= 10) {
                // An edit that would make the text 11 characters long is ignored as a whole, so
                // the field keeps its previous value. A 10-character value is accepted.
                viewModel.phoneNumber.value = it
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
            },
        ),
        textStyle = LocalAppTypography.current.body,
        placeholder = {
            Text(
                text = stringResource(R.string.login_enter_phone_number),
                style = LocalAppTypography.current.body,
            )
        },
        singleLine = true,
        colors = appTextFieldColors(),
    )
}
