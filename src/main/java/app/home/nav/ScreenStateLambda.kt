/*
 * Takes no back stack entry, so it fits a plain composable slot; it shows StateScreen with the
 * held controller.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.state.StateScreen

class ScreenStateLambda(private val navController: NavHostController) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StateScreen(navController)
    }
}
