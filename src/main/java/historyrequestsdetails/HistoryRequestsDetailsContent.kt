package historyrequestsdetails

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.request.details.showRequestDetails

/** The "history_requests_details" route: the history request tapped in the list. */
@Composable
fun HistoryRequestsDetailsContent(navController: NavController) = showRequestDetails(navController)
