/*
 * Destination content that shows ProfileScreen with the controller held from construction; the
 * back stack entry and its arguments go unused.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.profile.screen.ProfileScreen

class ProfileContentLambda(private val navController: NavHostController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        ProfileScreen(navController)
    }
}
