/*
 * Composable function object that, when invoked with no arguments, renders
 * NotificationsDetailsScreen with the navigation controller it was built with.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.notifications.NotificationsDetailsScreen

internal class HomeRouteContentAlt(
    val navController: NavHostController
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        NotificationsDetailsScreen(navController)
    }
}
