/*
 * Destination content, explicitly marked public, that shows MotivationsScreen with the held
 * controller; the back stack entry and its arguments go unused.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.motivations.screen.MotivationsScreen

public class MotivationsContentLambda(private val navController: NavHostController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        MotivationsScreen(navController)
    }
}
