package velrovo

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.recharge.confirm.showRechargeConfirm

/** The "recharge_confirmation" destination: the OTP entry of the STC Pay recharge. */
@Composable
fun RechargeConfirmContent(navController: NavHostController) = showRechargeConfirm(navController)
