/*
 * Wraps a navigation destination: it supplies a fixed ViewModelStoreOwner to its content and then
 * shows the ScreenStateLambda screen built with the held navigation controller. Any viewModel()
 * call inside therefore resolves against that owner.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

class DashboardHost(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            ScreenStateLambda(navController)()
        }
    }
}
