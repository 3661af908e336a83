package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.more.MoreScreen

/**
 * Uses app.more's MoreScreen, not the app.more2 one used by MoreContentLambda.
 */
class GoldStarContentLambda(private val navController: NavHostController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        MoreScreen(navController = navController)
    }
}
