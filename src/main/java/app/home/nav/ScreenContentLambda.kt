/*
 * Destination content that shows UserScreen from worker.home.ui with the held controller; the back
 * stack entry and its arguments go unused.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import worker.home.ui.UserScreen

class ScreenContentLambda(private val navController: NavHostController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        UserScreen(navController)
    }
}
