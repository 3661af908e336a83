/*
 * Draws the three rows of the withdrawal form, each reading and writing state held in
 * IncomeViewModel: the number row, the switch for withdrawing to another number, and the amount
 * field. The number and amount fields are seeded once from the worker's details in UserViewModel
 * when they first enter composition. After that, edits go through small action objects that write
 * back into IncomeViewModel. Each widget gets both view models from viewModel(), so widgets
 * composed under the same owner share the same two instances.
 */
package app.income.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support2.AppTheme
import app.support2.ProviderHolder
import app.support2.appTextFieldColors
import app.ui.widget.Toggle
import app.ui.widget.ToggleColors
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel

// The income form's three rows, from the compiled bodies in IncomePhoneWidgetKt.java,
// IncomeWithdrawAnotherNumberWidgetKt.java and IncomeAmountTextFieldWidgetKt.java (those call the
// Compose runtime's internals under their obfuscated names and stay out of the build).

/**
 * The STC Pay number (9 digits, after a fixed "+966"). It starts as the worker's own number and
 * can be edited only while "another number" is on (otherNumber).
 */
@Composable
fun IncomePhoneWidget(
    userViewModel: UserViewModel = viewModel(),
    incomeViewModel: IncomeViewModel = viewModel(),
) {
    // Captured here because LocalFocusManager can only be read during composition. It is handed to
    // the Done keyboard action.
    val focusManager = LocalFocusManager.current
    // Drops a leading 966 from the username, so 96612345 becomes 12345. A username without that
    // prefix is kept whole. A missing worker or username gives null, which is seeded below as an
    // empty string.
    val phone = userViewModel.workerDetails.value?.username?.removePrefix("966")
    // Keyed on Unit, so the seed runs once per entry into composition, using the phone value seen
    // at that time. Recompositions never rerun it, which keeps the user's edits from being
    // overwritten.
    LaunchedEffect(Unit) {
        incomeViewModel.phoneNumber.value = phone ?: ""
    }
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // Editable only while otherNumber is on; otherwise it shows the seeded number read-only.
        // Done goes through CloseDialogAction with the captured focus manager.
        TextField(
            value = incomeViewModel.phoneNumber.value,
            onValueChange = SetPhoneNumberAction(incomeViewModel),
            modifier = Modifier.weight(1f),
            enabled = incomeViewModel.otherNumber.value,
            textStyle = AppTheme.typographyState.current.body,
            placeholder = PhoneFieldLambda.phoneFieldContent,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = CloseDialogAction(focusManager)),
            singleLine = true,
            colors = appTextFieldColors(),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // A disabled field shows the fixed +966 text beside the number. Its 0.3 weight against the
        // number's 1 gives it 0.3/1.3, about 23 percent, of the row width left after the 8 dp
        // spacer.
        TextField(
            value = "+966",
            onValueChange = IgnoreStringAction,
            modifier = Modifier.weight(0.3f),
            enabled = false,
            textStyle = AppTheme.typographyState.current.body,
            singleLine = true,
            colors = appTextFieldColors(),
        )
    }
}

/** The "withdraw to another number" switch; [AccountNumberUpdater] clears or refills the number. */
@Composable
fun IncomeWithdrawAnotherNumberWidget(
    userViewModel: UserViewModel = viewModel(),
    incomeViewModel: IncomeViewModel = viewModel(),
) {
    // Resolved once per composition and used for the toggle's three colors and for the label's
    // text color.
    val colors = ProviderHolder.localColors.current
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // The checked state mirrors otherNumber. The change handler is given both view models.
        Toggle(
            checked = incomeViewModel.otherNumber.value,
            onCheckedChange = AccountNumberUpdater(incomeViewModel, userViewModel),
            modifier = Modifier.background(colorResource(colors.backgroundColor())),
            colors = ToggleColors.defaults(
                colorResource(colors.accentColor()),
                colorResource(colors.textColor()),
                colorResource(colors.backgroundColor()),
            ),
        )
        Text(
            text = stringResource(R.string.income_withdraw_another_number),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(colors.textColor()),
            style = AppTheme.typographyState.current.subBody,
        )
    }
}

/** The amount, filled with the worker's whole income when the form opens. */
@Composable
fun IncomeAmountTextFieldWidget(
    userViewModel: UserViewModel = viewModel(),
    incomeViewModel: IncomeViewModel = viewModel(),
) {
    val focusManager = LocalFocusManager.current
    // Seeds the amount once, as the phone field is seeded, with the toString form of the worker's
    // income. It gets an empty string when there is no worker or income yet.
    LaunchedEffect(Unit) {
        incomeViewModel.amountText.value = userViewModel.workerDetails.value?.income?.toString() ?: ""
    }
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // The decimal keyboard permits fractional amounts. The field does no filtering of its own,
        // so every keystroke reaches SetAmountAction as typed.
        TextField(
            value = incomeViewModel.amountText.value,
            onValueChange = SetAmountAction(incomeViewModel),
            modifier = Modifier.weight(1f),
            textStyle = AppTheme.typographyState.current.body,
            placeholder = AmountFieldLambda.amountFieldContent,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = DismissDialogAction(focusManager)),
            singleLine = true,
            colors = appTextFieldColors(),
        )
    }
}
