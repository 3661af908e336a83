/*
 * Renders the request details screen for a navigation entry while making a given
 * ViewModelStoreOwner the one its view model lookups use.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import worker.requestdetails.ui.RequestDetailsScreen
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

class ViewModelContentLambda(
    val owner: ViewModelStoreOwner,
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // View models created inside come from owner, so they are shared with other code that uses
        // the same owner.
        CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
            RequestDetailsScreen(navController)
        }
    }
}
