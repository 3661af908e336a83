/*
 * Composable function object that, when invoked with no arguments, renders NotificationsScreen
 * with the navigation controller it holds.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.notifications.NotificationsScreen

internal class HomeRouteContent(
    val navController: NavHostController
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        NotificationsScreen(navController)
    }
}
