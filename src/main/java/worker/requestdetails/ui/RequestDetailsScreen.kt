package worker.requestdetails.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.request.details.showRequestDetails
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel

/**
 * The receipt of the active request whose "show details" row stored it in the view model (route
 * done_request_details): its number, customer, date, address, costs, totals and discount.
 */
@Composable
fun RequestDetailsScreen(navController: NavController, model: ActiveRequestDetailsViewModel = viewModel()) =
    showRequestDetails(navController, request = model.request)
