package app.home.nav

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.requests.ui.RequestsScreenWithTabs
import com.pridefen.fanniapp.worker.imagedetails.viewmodel.MediaViewModel

/**
 * The "requests" route: the board and the postponed requests. A problem image opens in "image", an
 * active request's details in "active_request_details", its receipt in "done_request_details", a
 * postponed request in "postpone_request_details".
 */
@Composable
fun RequestsContent(navController: NavController, model: MediaViewModel = viewModel()) {
    RequestsScreenWithTabs(
        onReasonChange = {
            model.mediaPath.value = it
            navController.navigate("image")
        },
        onConfirm = { navController.navigate("active_request_details") },
        onCancel = { navController.navigate("done_request_details") },
        onRetry = { navController.navigate("postpone_request_details") },
    )
}
