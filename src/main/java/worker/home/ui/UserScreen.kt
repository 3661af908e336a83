/*
 * Builds the user home page as a single vertical column made of the home header, stats, ads,
 * status and bottom sections. On its first composition it asks the UserViewModel to load the
 * account, statistics, motivations and rank. The stats section's credits click navigates to the
 * recharge route.
 */
package worker.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.home.nav.HomeBottomSection
import app.home.nav.HomeContent
import app.home.nav.HomeUserStatusState
import app.home.nav.UserStatsSection
import app.home.nav.UserStatusSection
import app.ads.widget.AdsWidget
import app.ui.composedModifier
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel

@Composable
fun UserScreen(
    navController: NavController,
    viewModel: UserViewModel = viewModel()
) {
    // The Unit key runs this block once when the screen enters composition, not on each
    // recomposition; the four loads are called in this order.
    LaunchedEffect(Unit) {
        viewModel.loadAccount()
        viewModel.loadStatistics()
        viewModel.loadMotivations()
        viewModel.loadRank()
    }
    HomeUserStatusState()
    val modifier = Modifier.fillMaxSize().composedModifier()
        .statusBarsPadding()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HomeContent(navController)
        // navigate throws IllegalArgumentException if "recharge" is not a route in the graph, so
        // this string must match a registered destination.
        UserStatsSection(
            onCreditsClick = {
                navController.navigate("recharge")
            }
        )

        AdsWidget()

        UserStatusSection()

        HomeBottomSection()
    }
}
