/*
 * Shows the full-width submit button for a password change, checking the three password values in
 * the shared ChangePasswordViewModel before any request starts. The field composables fill that
 * same model, because viewModel() returns one instance per ViewModelStoreOwner. A click stops at
 * the first failed check and shows an error on the activity. Otherwise it launches
 * ChangePasswordCoroutine.
 */
package app.changepassword.ui2

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import app.support2.colorsState
import app.ui.showError
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.changepassword.viewmodel.ChangePasswordViewModel
import kotlinx.coroutines.launch

@Composable
fun ChangePasswordForm(model: ChangePasswordViewModel = viewModel()) {
    val context = LocalContext.current
    // The cast throws if the composition's context is not itself an Activity.
    val activity = context as Activity
    // The three messages are resolved here because stringResource is composable and cannot be
    // called inside the onClick lambda.
    val changePasswordEmptyPasswordMessage =
        stringResource(id = R.string.change_password_empty_password_message)
    val changePasswordPasswordConfirmNotEqualPasswordMessage =
        stringResource(id = R.string.change_password_password_confirm_not_equal_password_message)
    val changePasswordLengthMessage =
        stringResource(id = R.string.change_password_length_message)

    Button(
        onClick = {
            if(model.newPassword.value.isEmpty()|| model.confirmPassword.value.isEmpty() || model.oldPassword.value.isEmpty()) {
                // The blank check runs first, so a blank old password with mismatched new values
                // shows only this message.
                activity.showError(changePasswordEmptyPasswordMessage)
                return@Button
            }

            if(model.newPassword.value != model.confirmPassword.value){
                // Runs before the length check: "1234" against "1235" gets this message, while
                // "123" typed twice passes here and fails below.
                activity.showError(changePasswordPasswordConfirmNotEqualPasswordMessage)
                return@Button
            }
            // New password and its confirmation must both be exactly 4 characters
            if(model.newPassword.value.length != 4 || model.confirmPassword.value.length !=4){
                activity.showError(changePasswordLengthMessage)
                return@Button
            }

            model.viewModelScope.launch {
                // Each click that passes launches another run in viewModelScope. The run is tied
                // to the model's lifetime, not the composition's.
                ChangePasswordCoroutine(model).run()
            }
        },
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = colorsState.current.primary)
        ),
        content = {
            ChangePasswordButtonContent()
        }
    )
}
