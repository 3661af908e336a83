/*
 * Draws a row with a switch and a title text. The switch state is stored in
 * RechargeViewModel.isSubmitting, which RechargePhoneWidget also reads to decide whether its
 * number field is editable. Flipping the switch also rewrites the shared amountInput. Both view
 * models come from viewModel(), so composables under the same ViewModelStoreOwner get the same
 * instances and see each other's changes.
 */
package payment.recharge.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography
import app.ui.widget.Toggle as AppSwitch
import app.ui.widget.ToggleColors.Companion.defaults as appSwitchColors
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.payment.recharge.base.viewmodel.RechargeViewModel

@Composable
fun RechargeAnotherNumber(
    model: RechargeViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel()
) {
    val isSubmitting = model.isSubmitting.value

    val title = stringResource(R.string.recharge_credit_another_number_title)

    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        AppSwitch(
            checked = isSubmitting,
            onCheckedChange = {
                model.isSubmitting.value = it
                val data = userViewModel.workerDetails.value
                val initialAmount = data?.username?.removePrefix("966")

                if (!it) {
                    // With the switch off, the input goes back to the username with one leading
                    // "966" removed, so "966512345678" becomes "512345678". A username without
                    // that prefix is kept whole, and a missing user or username gives an empty
                    // string.
                    model.amountInput.value = initialAmount ?: ""
                } else {
                    // With the switch on, the input starts empty. RechargePhoneWidget enables its
                    // field from the same isSubmitting value.
                    model.amountInput.value = ""
                }

            },
            modifier = Modifier.background(colorResource(LocalAppColors.current.background)),
            colors = appSwitchColors(
                colorResource(LocalAppColors.current.primary),
                colorResource(LocalAppColors.current.secondary),
                colorResource(LocalAppColors.current.background)
            )
        )

        // Padding sits on both sides of the title, so it keeps a 16 dp gap from the switch as well
        // as from the row's end.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(LocalAppColors.current.secondary),
            style = LocalAppTypography.current.subtitle
        )
    }
}
