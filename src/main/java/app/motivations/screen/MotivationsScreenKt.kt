/*
 * Builds the motivations screen: a header, then a column holding a back button above the tabs, and
 * it asks the view model for motivations once when the screen first appears.
 */
package app.motivations.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.motivations.widget.MotivationsHeader
import app.motivations.widget.TabsScreen
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.motivations.viewmodel.MotivationsViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import motivations.getMotivations

@Composable
fun MotivationsScreen(
    navController: NavController,
    viewModel: MotivationsViewModel = viewModel()
) {
    MotivationsHeader()
    // LaunchedEffect keyed on Unit runs only on first composition, so recompositions don't
    // refetch, and launching in viewModelScope ties the fetch to the view model rather than to the
    // composition.
    LaunchedEffect(Unit) { viewModel.viewModelScope.launch { viewModel.getMotivations() } }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment =  Alignment.Start
    ) {

        // The click only pops the back stack.
        ActionButton(R.string.more_motivations_and_punishments_title,R.drawable.ic_motivations_punishments, onClick = {navController.popBackStack()})
        TabsScreen()
    }
}
