/*
 * Destination content that shows app.recharge's VelroVoScreen, imported under the alias show,
 * inside a CompositionLocalProvider that sets LocalViewModelStoreOwner to the owner given at
 * construction. View models obtained through that local therefore live as long as that owner's
 * ViewModelStore.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.recharge.VelroVoScreen as show

class OwnerHostLambda(
    private val lifecycleOwner: ViewModelStoreOwner,
    private val navController: NavHostController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // Unlike VelroVoContentLambda, show here gets view models through lifecycleOwner, not the
        // ambient owner or this entry.
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides lifecycleOwner
        ) {
            show(navController)
        }
    }
}
