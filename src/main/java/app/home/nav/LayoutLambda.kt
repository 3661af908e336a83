/*
 * Destination content that shows HowToUseContent with the held controller, passed by name; the
 * back stack entry and its arguments go unused.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.howtouse.ui.HowToUseContent

class LayoutLambda(private val navController: NavHostController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        HowToUseContent(navController = navController)
    }
}
