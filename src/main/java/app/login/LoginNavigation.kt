/*
 * Builds the login navigation graph: a NavHost that starts at "login" and also registers
 * "loginPassword". Each destination's content is wrapped so that view models resolve against the
 * owner captured from the enclosing composition.
 */
package app.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.profile.navigation.ProfileNavigation

@Composable
fun loginNavHost(navController: NavHostController) {
    // The owner is captured outside NavHost because inside each destination
    // LocalViewModelStoreOwner becomes that destination's back stack entry. Re-providing it lets
    // both routes get the same view model instances, which outlive route changes. checkNotNull
    // throws IllegalStateException when no owner is present.
    val owner =
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

    NavHost(
        navController = navController,
        startDestination = "login"
    ) {

        composable(route = "login") {
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides owner
            ) {
                ProfileNavigation(navController)
            }
        }

        // This route string must match the one passed to navigate in showPasswordSentDialog.
        composable(route = "loginPassword") {
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides owner
            ) {
                PlaceholderHolder.placeholderContent()
            }
        }
    }
}
