/*
 * Composable back-stack-entry content that renders HomeRouteContentAlt with a supplied
 * ViewModelStoreOwner in LocalViewModelStoreOwner. As a result, viewModel() calls below resolve
 * against that owner instead of the inherited one.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class HomeScaffoldContentAlt(
    val owner: ViewModelStoreOwner,
    val navController: NavHostController
) : (@Composable (NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // The backStackEntry argument is never read; the owner override reaches only composables
        // inside this block.
        CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
            HomeRouteContentAlt(navController).invoke()
        }
    }
}
