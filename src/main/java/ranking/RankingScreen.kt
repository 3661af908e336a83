/*
 * Shows a top-aligned, horizontally centered column. It holds an action button titled with the
 * ranking string, which goes back, and a ranking widget given the current user's username.
 */
package ranking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.postpone.list.RankingWidget
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import androidx.navigation.NavController

@Composable
fun RankingScreen(
    navController: NavController,
    model: UserViewModel = viewModel()
) {
    // Read directly from the view model during composition; null while no user entity has been
    // loaded.
    val user = model.userEntity.value
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tapping pops the navigation back stack, leaving this screen.
        ActionButton(R.string.ranking_title) { navController.popBackStack() }
        // The widget marks the row with this username; empty while no user entity is loaded.
        RankingWidget(user?.username.orEmpty())
    }
}
