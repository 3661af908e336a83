/*
 * Renders the single-line numeric field for the recharge confirmation code, reading and writing
 * the view model's codeInput directly so SendCodeButton, on the same view model, sees each change.
 * Done only clears focus; submitting is left to the button.
 */
package velrovo

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.pridefen.fanniapp.worker.payment.recharge.base.viewmodel.RechargeViewModel
import app.support2.appTextFieldColors as textFieldColors
import app.support2.AppTheme

/**
 * The default hiltViewModel() resolves from the current view model store owner, so siblings using
 * the default share one instance.
 */
@Composable
fun RechargeCodeInput(
    viewModel: RechargeViewModel = hiltViewModel()
) {
    // Read here because the Done callback runs outside composition, where composition locals
    // cannot be read.
    val focusManager = LocalFocusManager.current
    // A horizontal layout holding the code field
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // weight(1f) gives the field all the row width left after the padding.
        TextField(
            value = viewModel.codeInput.value,
            onValueChange = { viewModel.codeInput.value = it },
            modifier = Modifier.weight(1f),
            textStyle = AppTheme.typographyState.current.body,
            placeholder = hintContent,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    // Switch focus state off after done (Submit is separate)
                    focusManager.clearFocus()
                }
            ),
            singleLine = true,
            colors = textFieldColors()
        )
    }
}
