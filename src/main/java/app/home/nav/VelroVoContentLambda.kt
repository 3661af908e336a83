/*
 * Zero-argument composable that shows VelroVoScreen, aliased as show, with the held controller and
 * no override of the view model owner.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.recharge.VelroVoScreen as show

class VelroVoContentLambda(private val navController: NavHostController) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        show(navController)
    }
}
