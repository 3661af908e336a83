/*
 * Recharge screen: RechargePayState sits beside a column holding a header button and
 * RechargeFooter. The pay state's click navigates to the "recharge_confirmation" route, while the
 * header button pops back.
 */
package app.recharge

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.pridefen.fanniapp.worker.R
import app.ui.widget.ActionButton
import payment.recharge.widget.RechargeFooter
import payment.recharge.widget.RechargePayState

@Composable
fun VelroVoScreen(navController: NavController) {
    val pageType = "recharge_confirmation"
    // Emitted outside the Column, so it is laid out by the caller's parent rather than stacked
    // with the header and footer.
    RechargePayState(onClick = {
        navController.navigate(pageType)
    })
    Column {
        ActionButton(
            textRes = R.string.recharge_title,
            iconRes = R.drawable.ic_recharge,
            onClick = { navController.popBackStack() }
        )
        RechargeFooter()
    }
}
