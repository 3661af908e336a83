/*
 * Wraps a navigation destination: it supplies the given ViewModelStoreOwner through
 * LocalViewModelStoreOwner and renders NavHostContent2 with the held navigation controller.
 * NavHostContent2 shows the active request details screen.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

class ErrorHost(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            NavHostContent2(navController)()
        }
    }
}
