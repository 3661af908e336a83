package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import zalrivel.ZalriVelScreen

/**
 * Destination content for ZalriVelScreen; the back stack entry and its arguments go unused.
 */
class ZalriVelContentLambda(private val navController: NavHostController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        ZalriVelScreen(navController = navController)
    }
}
