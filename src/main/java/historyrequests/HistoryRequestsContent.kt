package historyrequests

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.history.HistoryRequestsScreen

/** The "history_requests" route. */
@Composable
fun HistoryRequestsContent(navController: NavController) = HistoryRequestsScreen(navController)
