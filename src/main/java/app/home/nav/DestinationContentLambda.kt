/*
 * Composable destination content that shows DestinationScreen with the controller given at
 * construction; the back stack entry and its arguments go unused.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.destination.DestinationScreen

class DestinationContentLambda(private val navController: NavHostController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        DestinationScreen(navController)
    }
}
