/*
 * Lays out the home shell: a Scaffold whose content is the navigation host and whose bottom bar
 * appears only while the current destination is one of three fixed tab routes. The bar and the
 * host share one NavHostController, so a tab tap changes the host's destination. That change feeds
 * back through the back-stack flow to decide whether the bar is shown.
 */
package worker.home.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.home.model.BottomNavItem
import app.home.nav.BottomNavScreen
import app.home.nav.NavHostScreen
import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel

@Composable
fun HomeScreen(navController: NavHostController, viewModel: HomeViewModel = viewModel()) {
    val items = listOf(BottomNavItem.Start, BottomNavItem.Middle, BottomNavItem.End)
    val bottomNavItems = items.map { it.route }
    // Starts as null before the first back-stack entry is emitted, so the bar stays hidden on the
    // first frame.
    val currentRoute =
        navController
            .currentBackStackEntryFlow
            .collectAsState(initial = null)
            .value?.destination?.route
    // A route outside the three tab routes, such as a detail screen, hides the bar.
    val isBottomNavRoute = bottomNavItems.contains(currentRoute)
    Scaffold(
        bottomBar = {
            if (isBottomNavRoute) {
                BottomAppBar(contentPadding = PaddingValues(0.dp)) {
                    BottomNavScreen(navController, items)
                }
            }
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // The Box takes the Scaffold's padding so content is not drawn under the bottom bar.
            NavHostScreen(navController)
        }
    }
}
