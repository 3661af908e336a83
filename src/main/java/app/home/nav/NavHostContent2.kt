/*
 * Holds a navigation controller and, when invoked in composition, shows ActiveRequestDetailsScreen
 * with that controller.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import worker.requestdetails.ui.ActiveRequestDetailsScreen

class NavHostContent2(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        ActiveRequestDetailsScreen(navController)
    }
}
