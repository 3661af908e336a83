/*
 * Builds the navigation graph, starting at "chat", with three string routes that each render one
 * screen. The current ViewModelStoreOwner is read once, outside the graph, and handed to every
 * destination, so all three screens resolve ViewModels from that one shared owner.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.chat.ChatScreenContainer
import app.chat.MediaScreen

object AppNavHostKt {
    @Composable
    fun AppNavHost(navController: NavHostController) {
        // Fails fast with an IllegalStateException carrying this message when the composition has
        // no owner, so the graph is never built without a shared scope.
        val viewmodel = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        NavHost(navController, "chat") {
            composable("image") {
                // Overrides the per-back-stack-entry owner NavHost would supply, so a ViewModel
                // created here is the same instance seen on the "chat" and "videoPlayeer" routes.
                CompositionLocalProvider(LocalViewModelStoreOwner provides viewmodel) {
                    ImageScreen(navController)
                }
            }

            composable("chat") {
                CompositionLocalProvider(LocalViewModelStoreOwner provides viewmodel) {
                    ChatScreenContainer(navController)
                }
            }
            composable("videoPlayeer") {
                CompositionLocalProvider(LocalViewModelStoreOwner provides viewmodel) {
                    MediaScreen(navController)
                }
            }
        }
    }
}
