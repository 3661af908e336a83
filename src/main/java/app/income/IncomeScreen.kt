package app.income

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.income.widget.IncomeRechargeState
import app.income.widget.WithdrawScreen
import app.income.widget.incomeWithdrawState
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R
import j4.j_2

/**
 * Recharge and withdraw state composables are called before the column. They, and the action
 * button, each send their back action to navController.k().
 */
@Composable
fun IncomeScreen(
    navController: j_2,
) {
    //income Recharge composables
    IncomeRechargeState(
        onBack =  {
            navController.k()
        },)

    //income withdraw composables
    incomeWithdrawState(
        onBack =  {
            navController.k()
        },)

    Column(
        modifier = Modifier,
    ) {
        ActionButton(
            textId = R.string.income_title,
            iconId = R.drawable.ic_recharge,
            onBackButtonClick = {
                navController.k()
            })

        WithdrawScreen()

    }
}
