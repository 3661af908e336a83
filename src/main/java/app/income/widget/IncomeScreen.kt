/*
 * Renders the income confirm button and the confirmation dialog it can open. The button checks the
 * phone number and transfer flags held in IncomeViewModel, and only when they pass does it set a
 * remembered local flag. While that flag is true, the dialog is built through show(). Confirming
 * launches recharge() or withdraw() in the view model's scope, and either button then clears the
 * flag. The error strings are resolved during composition because stringResource is composable and
 * cannot be called from the plain onClick lambda.
 */
package app.income.widget

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import ka.recharge
import ka.withdraw
import app.support2.LocalColorScheme
import app.ui.showError
import app.ui.widget.show
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel
import kotlinx.coroutines.launch

/**
 * The default viewModel() returns the instance held by the nearest ViewModelStoreOwner, so calls
 * under the same owner share one IncomeViewModel.
 */
@Composable
fun IncomeScreen(incomeViewModel: IncomeViewModel = viewModel()) {

    // Remembered state survives recomposition but is lost when the activity is recreated, and an
    // open dialog then is not shown again.
    val showConfirmDialog = remember { mutableStateOf(false) }
    // Requires the composition's context to be an Activity itself; any other context fails this
    // cast.
    val activity = LocalContext.current as Activity
    val emptyPhoneMessage = stringResource(id = R.string.payment_phone_number_empty_message)
    val invalidPhoneMessage = stringResource(id = R.string.payment_invalid_phone_message)
    val invalidTransferTypeMessage = stringResource(id = R.string.income_invalid_transfer_type_message)
    if (showConfirmDialog.value) {
        val attention = stringResource(id = R.string.attention)
        val okString = stringResource(id = R.string.ok)
        val cancelString = stringResource(id = R.string.cancel)

        // toCredits picks the path. If true, the withdraw-to-credit message is shown and
        // recharge() runs. If false, phoneNumber is put into the message and withdraw() runs.
        val message =
            if (incomeViewModel.toCredits.value)
                activity.getString(R.string.income_confirmation_withdraw_to_credit_message)
            else
                activity.getString(
                    R.string.income_confirmation_stc_message,
                    incomeViewModel.phoneNumber.value
                )

        // Both callbacks toggle the flag rather than set false. This branch runs only while the
        // flag is true, so each toggle here sets it to false. On confirm, the launch does not
        // wait: the flag resets before recharge() or withdraw() finishes, and toCredits is read
        // again at click time.
        show(
            message = message,
            title = attention,
            buttonPositiveTitle = okString,
            buttonNegativeTitle = cancelString,
            onNegativeClick = { showConfirmDialog.value = !showConfirmDialog.value },
            onPositiveClick = {
                if (incomeViewModel.toCredits.value)
                    incomeViewModel.viewModelScope.launch { incomeViewModel.recharge() }
                else
                    incomeViewModel.viewModelScope.launch { incomeViewModel.withdraw() }

                showConfirmDialog.value = !showConfirmDialog.value
            }
        )
    }
    val roundedCornerShape = RoundedCornerShape(24.dp)

    // The button is disabled while amountText is empty. Checks run in this order: an empty phone,
    // then a length other than 9, then neither toCredits nor toStcPay being set. Only a 9-character
    // phone with one of those flags opens the dialog.
    Button(
        onClick = {
            val phone = incomeViewModel.phoneNumber.value
            if (phone.isEmpty()) activity.showError(emptyPhoneMessage)
            else if (phone.length < 9 || phone.length > 9)
                activity.showError(invalidPhoneMessage)
            else if (incomeViewModel.toCredits.value || incomeViewModel.toStcPay.value) {
                // The dialog's path looks only at toCredits. For example, with toCredits false and
                // toStcPay true, the check passes and confirming runs withdraw().
                showConfirmDialog.value = true
            } else {
                activity.showError(invalidTransferTypeMessage)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        enabled = incomeViewModel.amountText.value.isNotEmpty(),
        shape = roundedCornerShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = LocalColorScheme.current.primary())),
        content = ConfirmButtonLambda.confirmButtonContent
    )
}
