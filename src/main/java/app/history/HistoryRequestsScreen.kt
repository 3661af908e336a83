/*
 * Renders the request-history screen: a header action button above HistoryRequestsWidget, whose
 * onBack callback navigates forward to the "history_requests_details" route. The system back
 * gesture and the header button follow the same steps: first reset viewModel.historyState to an
 * Idle Resource, then pop the back stack. The ViewModel is resolved through viewModel() by
 * default, so callers can inject one.
 */
package app.history

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.request.detail.HistoryRequestsWidget
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.history.base.viewmodel.HistoryRequestsViewModel
import app.ui.widget.ActionButton
import resource.Resource
import resource.ResourceStatus

@Composable
fun HistoryRequestsScreen(
    navController: NavController,
    viewModel: HistoryRequestsViewModel = viewModel(),
) {
    // Enabled unconditionally, so every system back press while this screen is composed runs the
    // reset-then-pop sequence instead of the default pop.
    BackHandler(true) {
        viewModel.historyState.value = Resource(state = ResourceStatus.Idle)
        navController.popBackStack()
    }

    Column {
        // The header button repeats the BackHandler steps so both exits leave historyState Idle.
        ActionButton(
            textRes = R.string.history_requests_title,
            iconRes = R.drawable.ic_history_requests,
            onClick = {
                viewModel.historyState.value = Resource(state = ResourceStatus.Idle)
                navController.popBackStack()
            }
        )
        HistoryRequestsWidget(
            onBack = { navController.navigate("history_requests_details") }
        )
    }
}
