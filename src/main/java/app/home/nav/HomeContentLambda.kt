/*
 * Destination content for RankingScreen from the ranking package, passing the constructor's
 * controller; the back stack entry and its arguments go unused.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ranking.RankingScreen

class HomeContentLambda(private val navController: NavHostController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        RankingScreen(navController)
    }
}
