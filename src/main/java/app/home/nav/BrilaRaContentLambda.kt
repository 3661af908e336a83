package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ratings.BrilaRaScreen

/**
 * Destination content for BrilaRaScreen; the back stack entry and its arguments go unused.
 */
class BrilaRaContentLambda(private val navController: NavHostController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        BrilaRaScreen(navController = navController)
    }
}
