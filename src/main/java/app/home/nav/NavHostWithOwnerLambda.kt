/*
 * Destination content that shows HostedScreen with LocalViewModelStoreOwner overridden to the
 * owner given at construction, so any view model the screen obtains through that local comes from
 * that owner's store rather than from the back stack entry.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.hosted.HostedScreen

class NavHostWithOwnerLambda(
    private val lifecycleOwner: ViewModelStoreOwner,
    private val navController: NavHostController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // The override reaches only the composables inside this block; everything outside it still
        // sees the enclosing owner.
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides lifecycleOwner
        ) {
            HostedScreen(navController)
        }
    }
}
