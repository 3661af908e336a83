/*
 * Renders a bottom navigation bar with one item per entry of items, in list order, and navigates
 * to an item's route when it is tapped. The bar reads the NavController's current back stack entry
 * as Compose state, so every navigation recomposes it and moves the highlight to the item whose
 * route equals the current destination's route. Colors come from resource ids supplied by
 * LocalColorScheme, and titles and icons from resource ids on each item. A HomeViewModel is
 * obtained through Hilt from the surrounding ViewModelStoreOwner.
 */
package app.home.nav

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import app.home.model.BottomNavItem
import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel
import theme.LocalColorScheme
import theme.LocalTypography

@Composable
fun BottomNavScreen(
    navController: NavController,
    items: List<BottomNavItem>
) {
    // Composing this outside any ViewModelStoreOwner fails with IllegalStateException rather than
    // continuing without one.
    val context =
        LocalViewModelStoreOwner.current ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // hiltViewModel returns the HomeViewModel already held in that owner's store if there is one,
    // so screens that resolve it from the same owner share one instance.
    val viewModel: HomeViewModel = hiltViewModel(context)
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is null until the graph has an entry; the safe call then gives a null route, and no
    // item matches.
    val currentDestination = navBackStackEntry?.destination

    BottomNavigation(backgroundColor = colorResource(LocalColorScheme.current.surface())) {
        items.forEach { item ->
            val selected = currentDestination?.route == item.route
            val selectedColor = colorResource(LocalColorScheme.current.primary())
            val unselectedColor = colorResource(LocalColorScheme.current.secondary())
            // selectedContentColor and unselectedContentColor color the label. The Image does not
            // use the content color, so its tint is chosen separately below with the same route
            // test.
            BottomNavigationItem(
                selected = selected,
                onClick = {
                    // Go back to the graph's start destination, keeping a single copy of each tab
                    navController.navigate(item.route) {
                        // The start destination stays on the stack and the popped tabs' state is
                        // saved for restoreState. A back press from a tab therefore
                        // returns to "requests".
                        popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                        launchSingleTop = true
                        // Tapping a tab that was popped earlier brings back the state saved for it
                        // instead of a fresh screen.
                        restoreState = true
                    }
                },
                icon = {
                    Box(modifier = Modifier.size(30.dp)) {
                        Image(
                            painter = painterResource(id = item.icon),
                            contentDescription = "",
                            modifier = Modifier.align(Alignment.Center),
                            colorFilter = ColorFilter.tint(
                                colorResource(
                                    id = if (currentDestination?.route == item.route) {
                                        LocalColorScheme.current.primary()
                                    } else {
                                        LocalColorScheme.current.secondary()
                                    }
                                )
                            )
                        )
                    }
                },
                label = {
                    Text(
                        text = stringResource(id = item.title),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalTypography.current.caption
                    )
                },
                selectedContentColor = selectedColor,
                unselectedContentColor = unselectedColor
            )
        }
    }
}
