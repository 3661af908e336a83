package postponerequestdetails

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import postpone.ActivateRequestState
import postpone.RequestDetailsScreen

/** The "postpone_request_details" route: the tapped postponed request; once activated, back. */
@Composable
fun PostponeRequestDetailsContent(navController: NavController) {
    RequestDetailsScreen.RequestDetailsContent()
    ActivateRequestState(completion = { navController.popBackStack() })
}
