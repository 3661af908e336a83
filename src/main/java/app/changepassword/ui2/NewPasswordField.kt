/*
 * Draws a masked, single-line numeric field bound to the model's confirmPassword value, with
 * ConfirmPasswordFieldContent as its placeholder. It writes into the same ViewModel instance that
 * ChangePasswordForm later checks for blank, mismatched or wrong-length input.
 */
package app.changepassword.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.changepassword.viewmodel.ChangePasswordViewModel
import app.support2.appTextFieldColors as textFieldColors
import app.support2.typographyState

@Composable
fun NewPasswordField(model: ChangePasswordViewModel = viewModel()) {
    // The Done key drops focus from this field and leaves the other fields and the button
    // untouched.
    val focusManager = LocalFocusManager.current
    OutlinedTextField(
        value = model.confirmPassword.value,
        onValueChange = {
            if(it.length <= 4){
                // Input is capped at 4 characters by ignoring longer edits, which keeps the
                // previous value. Shorter values are still accepted here and only rejected by the
                // form's length check.
                model.confirmPassword.value = it
            }
        },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        textStyle = typographyState.current.body,
        placeholder = {
           ConfirmPasswordFieldContent()
        },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
            }
        ),
        singleLine = true,
        colors = textFieldColors()
    )
}
