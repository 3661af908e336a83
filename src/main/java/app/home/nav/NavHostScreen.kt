/*
 * Builds the app's navigation graph, mapping each route string to the screen it shows and opening
 * at "requests". The ViewModelStoreOwner present where NavHostScreen is called is captured once,
 * before NavHost. Most destinations provide that owner again to their content, so the ViewModels
 * they resolve live in the shared owner and outlive their back stack entry. A few destinations
 * receive the owner as an argument instead, and some get neither. Route strings must exactly match
 * the ones passed to navigate elsewhere, including the routes of the bottom bar items.
 */
package app.home.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import historyrequests.HistoryRequestsContent
import historyrequestsdetails.HistoryRequestsDetailsContent
import postponerequestdetails.PostponeRequestDetailsContent
import velrovo.RechargeConfirmContent

@Composable
fun NavHostScreen(navController: NavHostController) {
    // This is read outside NavHost because, inside each composable destination, Navigation Compose
    // sets LocalViewModelStoreOwner to that destination's back stack entry. Here is the only point
    // where the outer owner is visible, and the call throws if none is provided.
    val context = LocalViewModelStoreOwner.current ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    // The start destination is the root of the stack, and BottomNavScreen pops back to it on every
    // tab switch.
    NavHost(
        navController = navController,
        startDestination = "requests"
    ) {

        composable("image") {
            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {
                ImageContent(navController = navController)
            }
        }

        // Unwrapped screens get ViewModels scoped to their own back stack entry, cleared once that
        // entry is popped.
        // The dashboard (ScreenContentLambda's UserScreen), which starts with the HomeContent header.
        composable("home") {
            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {
                // Calling it with navController produces a content function, which is then invoked
                // with the destination's NavBackStackEntry.
                ScreenContentLambda(navController)(it)
            }
        }

        composable("requests") {
            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {
                RequestsContent(navController = navController)
            }
        }

        // This destination is left unwrapped, so a ViewModel resolved here is a separate instance
        // from one of the same type resolved in the wrapped screens.
        composable("offers") {
            AppNavGraphContentLambda(navController)(it)
        }

        composable("more") {
            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {
                MoreContentLambda(navController)(it)
            }
        }

        composable("residence") {

            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {

                ZalriVelContentLambda(navController)(it)

            }

        }

        composable("share") {
            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {
                ShareContentLambda(navController)(it)
            }
        }

        composable(route = "motivations") {
            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {
                MotivationsContentLambda(navController)(it)
            }
        }

        composable("statistics_and_reviews") {

            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {

                StatisticsContent(navController = navController)

            }

        }

        composable("how_to_use") {
            LayoutLambda(navController)(it)
        }

        composable("rate_properties") {
            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {
                BrilaRaContentLambda(navController)(it)
            }
        }

        composable("profile") {
            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {
                ProfileContentLambda(navController)(it)
            }
        }

        composable("gold_star") {
            GoldStarContent(navController = navController)
        }

        composable("income") {
            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {
                IncomeContentLambda(navController)(it)
            }
        }

        composable("recharge") {
            // The outer owner is passed in as an argument rather than provided, so
            // LocalViewModelStoreOwner inside this destination remains its own back stack entry.
            OwnerHostLambda(context, navController)(it)
        }

        composable("recharge_confirmation") {
            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {
                RechargeConfirmContent(navController = navController)
            }
        }

        composable("history_requests") {
            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {
                HistoryRequestsContent(navController = navController)
            }
        }

        // This route carries no arguments. It is wrapped like history_requests, so both resolve
        // ViewModels from the same outer owner.
        composable("history_requests_details") {
            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {
                HistoryRequestsDetailsContent(navController = navController)
            }
        }

        composable("postpone_request_details") {
            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {
                PostponeRequestDetailsContent(navController = navController)
            }
        }

        composable("active_request_details") {
            ErrorHost(context, navController)(it)
        }

        composable("done_request_details") { ViewModelContentLambda(context, navController)(it) }

        composable("notifications") {
            HomeScaffoldContent(context, navController)(it)
        }

        composable("notification_details") {
            HomeScaffoldContentAlt(context, navController)(it)
        }

        composable("ranking") {
            CompositionLocalProvider(LocalViewModelStoreOwner provides context) {
                HomeContentLambda(navController)(it)
            }
        }

    }

}
