package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.more2.MoreScreen

/**
 * Uses app.more2's MoreScreen, not the app.more one used by GoldStarContentLambda.
 */
class MoreContentLambda(private val navController: NavHostController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        MoreScreen(navController = navController)
    }
}
