package app.income

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.income.widget.IncomeRechargeState
import app.income.widget.IncomeWithdrawState
import app.income.widget.WithdrawContent
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R

/**
 * Recharge and withdraw state composables are called before the column. They, and the action
 * button, each send their back action to navController.popBackStack().
 */
@Composable
fun IncomeScreen(
    navController: NavHostController,
) {
    //income Recharge composables
    IncomeRechargeState(
        onClick =  {
            navController.popBackStack()
        },)

    //income withdraw composables
    IncomeWithdrawState(
        onClick =  {
            navController.popBackStack()
        },)

    Column(
        modifier = Modifier,
    ) {
        ActionButton(
            textRes = R.string.income_title,
            iconRes = R.drawable.ic_recharge,
            onClick = {
                navController.popBackStack()
            })

        WithdrawContent()

    }
}
