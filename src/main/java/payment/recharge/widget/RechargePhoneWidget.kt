/*
 * Shows an editable field for the local part of a phone number beside a fixed, disabled "+966"
 * field. The text lives in RechargeViewModel.amountInput, the same state that
 * RechargeAnotherNumber rewrites when its switch flips. The field accepts input only while
 * isSubmitting is true. On first composition, the input is filled from the user's username with a
 * leading "966" removed.
 */
package payment.recharge.widget

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.LocalAppTypography
import app.support2.appTextFieldColors
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.payment.recharge.base.viewmodel.RechargeViewModel

@Composable
fun RechargePhoneWidget(
    model: RechargeViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel()
) {
    val focusManager = LocalFocusManager.current
    val data = userViewModel.workerDetails.value
    val initialAmount = data?.username?.removePrefix("966")

    // Property delegation sends reads and writes of amountInput straight to the view model's
    // state, so edits here reach every other reader of it.
    var amountInput by model.amountInput
    val isSubmitting = model.isSubmitting.value

    // Keyed on Unit, this runs once when the widget enters composition and overwrites whatever
    // amountInput held. It uses the initialAmount captured at that moment, which is empty if
    // workerDetails had no username yet.
    LaunchedEffect(Unit) {
        amountInput = initialAmount ?: ""
    }

    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // Any edit longer than 9 characters is dropped whole, so pasting 10 digits keeps the old
        // text. The number keyboard is only a hint, and other characters are not filtered out.
        // Done clears focus, which closes the keyboard.
        OutlinedTextField(
            value = amountInput,
            enabled = isSubmitting,
            onValueChange = { newInput ->
                if (newInput.length <= 9)
                    amountInput = newInput
            },
            modifier = Modifier.weight(1f),
            textStyle = LocalAppTypography.current.body,
            placeholder = { Text(text = "5XXXXXXXX") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
            colors = appTextFieldColors()
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The prefix field has weight 0.3 against 1 for the input, so it takes about 23% of the
        // row width left after the 8 dp spacer.
        OutlinedTextField(
            value = "+966",
            enabled = false,
            onValueChange = {},
            modifier = Modifier.weight(0.3f),
            textStyle = LocalAppTypography.current.body,
            singleLine = true,
            colors = appTextFieldColors()
        )
    }

}
