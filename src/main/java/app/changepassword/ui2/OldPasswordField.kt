/*
 * Draws the masked numeric field for the model's oldPassword, capped at 4 characters like the
 * other two fields. Its placeholder text depends on how the activity was launched. Each time the
 * placeholder composes, it reads the NAVIGATED_FROM boolean from the activity's intent extras and
 * picks one of two hint strings.
 */
package app.changepassword.ui2

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.changepassword.viewmodel.ChangePasswordViewModel
import app.support2.appTextFieldColors as textFieldColors
import app.support2.colorsState
import app.support2.typographyState

@Composable
fun OldPasswordField(model: ChangePasswordViewModel = viewModel()) {
    // Done clears focus only; submission stays with the form's button.
    val focusManager = LocalFocusManager.current
    // The cast throws unless the context is an Activity. Only the placeholder uses it, to read the
    // launching intent.
    val activity = LocalContext.current as Activity
    OutlinedTextField(
        value = model.oldPassword.value,
        onValueChange = {
            if(it.length <= 4){
                // An empty value is allowed here and is caught later by the form's blank check.
                model.oldPassword.value = it
            }

        },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        textStyle = typographyState.current.body,
        placeholder = {

            // The hint depends on the NAVIGATED_FROM flag passed in the launching intent
            val bundle = activity.intent.extras
            val task = if(bundle != null) if(!bundle.getBoolean("NAVIGATED_FROM")) true else false else false

            Text(text =
                if(task){
                    // task is true only when extras exist and NAVIGATED_FROM is false. getBoolean
                    // returns false for a missing key, so extras without that key also pick this
                    // hint.
                    stringResource(id = R.string.change_password_old_send_password_hint)
                }else{
                    // Reached when the intent has no extras at all or carries NAVIGATED_FROM set
                    // to true.
                    stringResource(id = R.string.change_password_old_password_hint)
                },
                color = colorResource(id = colorsState.current.hint),
                style = typographyState.current.body)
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
