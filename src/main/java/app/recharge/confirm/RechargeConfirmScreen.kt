/*
 * Builds the recharge confirmation view, stacking a titled, iconed back button above VelroVoScreen
 * in a centred column. Before the column, VelroVoPayState is composed with a handler that pops the
 * back stack twice.
 */
package app.recharge.confirm

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.navigation.NavController
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R
import velrovo.VelroVoPayState
import velrovo.VelroVoScreen

/**
 * Takes only the NavController, and both exits act on its back stack.
 */
@Composable
fun showRechargeConfirm(
    navController: NavController
) {
    // Success pops twice (back past the recharge form), while the button below pops once.
    VelroVoPayState(
        onClick = {
            navController.popBackStack()
            navController.popBackStack()
        }
    )
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ActionButton(R.string.recharge_confirmation_title, R.drawable.ic_recharge, onClick = {
            navController.popBackStack()
        })
        VelroVoScreen()
    }
}
