package app.recharge.confirm

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.navigation.NavController
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R

@Composable
fun showRechargeConfirm(
    navController: NavController
) {
    // Dismissing calls k() twice on the controller, while the button below calls it once.
    VelroVoPayState(
        onDismissRequest = {
            navController.k()
            navController.k()
        }
    )
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ActionButton(R.string.recharge_confirmation_title, R.drawable.ic_recharge, onClick = {
            navController.k()
        })
        VelroVoScreen()
    }
}
