/*
 * Lays out the recharge form in a scrolling column: a logo, the number widgets, the amount field
 * and the pay button. The button checks the number's length and then launches authorizeTransaction
 * in the view model's scope. Typed text goes straight into the view model's fields, so this
 * composable keeps no state of its own.
 */
package payment.recharge.widget

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support2.AppTheme
import app.support2.ProviderHolder
import app.support2.appTextFieldColors
import app.ui.showError
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.payment.recharge.base.viewmodel.RechargeViewModel
import kotlinx.coroutines.launch
import payment.recharge.coroutine.authorizeTransaction
import velrovo.buttonContent

/**
 * The STC Pay recharge form: the number (the worker's own, or another one while the switch is on),
 * the amount, and the pay button, which asks the server to send the OTP (authorizeTransaction).
 * The number lives in amountInput and the amount in phoneInput, as authorizeTransaction reads them.
 */
@Composable
fun RechargeFooter(model: RechargeViewModel = viewModel()) {
    // The cast throws if this is not hosted by an Activity; showError is called on the activity.
    val activity = LocalContext.current as Activity
    // Used only to hide the keyboard when Done is pressed.
    val focusManager = LocalFocusManager.current
    // Both messages are read here because stringResource is composable and the button's onClick
    // lambda is not.
    val emptyPhoneMessage = stringResource(R.string.payment_phone_number_empty_message)
    val invalidPhoneMessage = stringResource(R.string.payment_invalid_phone_message)
    // Scrolls, so the whole form stays reachable when it is taller than the space it gets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // The STC Pay logo, centred, with an empty content description.
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Image(
                painter = painterResource(R.drawable.ic_stcpay),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center)
            )
        }
        RechargePhoneWidget()
        Spacer(modifier = Modifier.height(4.dp))
        RechargeAnotherNumber()
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // Writes phoneInput, which holds the amount; Done only drops focus and does not
            // submit. Any non-empty text here enables the button, which then checks amountInput
            // alone: empty shows the empty-number message, a length other than 9 (say 7
            // characters) shows the invalid-number message, and exactly 9 characters of any kind
            // launch authorizeTransaction. It is launched in viewModelScope, so leaving the screen
            // does not cancel it.
            TextField(
                value = model.phoneInput.value,
                onValueChange = { model.phoneInput.value = it },
                modifier = Modifier.weight(1f),
                textStyle = AppTheme.typographyState.current.body,
                placeholder = { Text(text = stringResource(R.string.payment_amount_hint)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleLine = true,
                colors = appTextFieldColors()
            )
        }
        // Enabled once an amount is typed; the number must have its 9 digits.
        Button(
            onClick = {
                val phone = model.amountInput.value
                if (phone.isEmpty()) activity.showError(emptyPhoneMessage)
                else if (phone.length != 9) activity.showError(invalidPhoneMessage)
                else model.viewModelScope.launch { model.authorizeTransaction() }
            },
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            enabled = model.phoneInput.value.isNotEmpty(),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(ProviderHolder.providerState.current.primary())
            ),
            content = buttonContent
        )
    }
}
