package app.income.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel
import app.ui.selection.selectionIndicatorColors
import app.ui.theme.AppTheme
import app.ui.widget.SelectionIndicator

/**
 * Shows two transfer options, each bound to its own view-model flag; choosing one clears the other
 * flag, so only one is on at a time.
 */
@Composable
fun incomeTransfer(
    incomeViewModel: IncomeViewModel = viewModel()
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            // The whole row is clickable, so tapping the label sets the same flag as the
            // indicator.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = ChooseStcPayAction(incomeViewModel)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The indicator sets the same flag, so it stays in step with row taps. The
                // padding has no start, so it lines up with the column's 8dp inset.
                SelectionIndicator(
                    checked = incomeViewModel.toStcPay.value,
                    onClick = ChooseStcPayAction(incomeViewModel),
                    modifier = Modifier.padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
                    colors = selectionIndicatorColors(
                        colorResource(id = AppTheme.colors.selected),
                        colorResource(id = AppTheme.colors.unselected)
                    )
                )
                // Weight 1f gives the label the width left after the indicator. Its colour follows
                // the flag.
                Text(
                    text = stringResource(id = R.string.income_transfer_amount_to_stc),
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    color = colorResource(
                        id = if (incomeViewModel.toStcPay.value) AppTheme.colors.selected else AppTheme.colors.unselected
                    ),
                    style = AppTheme.typography.body
                )
            }
            // Same layout as the row above, bound to toCredits instead of toStcPay.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = ChooseCreditsAction(incomeViewModel)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SelectionIndicator(
                    checked = incomeViewModel.toCredits.value,
                    onClick = ChooseCreditsAction(incomeViewModel),
                    modifier = Modifier.padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
                    colors = selectionIndicatorColors(
                        colorResource(id = AppTheme.colors.selected),
                        colorResource(id = AppTheme.colors.unselected)
                    )
                )
                Text(
                    text = stringResource(id = R.string.income_transfer_amount_to_my_credits),
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    color = colorResource(
                        id = if (incomeViewModel.toCredits.value) AppTheme.colors.selected else AppTheme.colors.unselected
                    ),
                    style = AppTheme.typography.body
                )
            }
        }
    }
}
