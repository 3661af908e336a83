/*
 * Composable destination content that shows the NavHost imported from AppNavGraph with the held
 * controller; the back stack entry goes unused.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.nav.AppNavGraph.NavHost

class AppNavGraphContentLambda(private val navController: NavHostController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        NavHost(navController)
    }
}
