/*
 * Shows a chosen request's details under a back button, and an image tap opens the "image" route
 * through a shared media view model.
 */
package app.request.details

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.entity.FenranoRequestEntity
import app.requests.detail.ShowHistoryRequests
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.imagedetails.viewmodel.MediaViewModel
import com.pridefen.fanniapp.worker.requests.history.base.viewmodel.HistoryRequestsViewModel

/**
 * By default, request comes from the selectedItem of the HistoryRequestsViewModel for the current
 * ViewModelStoreOwner; it may be null and is passed through unchanged.
 */
@Composable
fun showRequestDetails(
    navController: NavController,
    model: MediaViewModel = viewModel(),
    request: FenranoRequestEntity? = viewModel<HistoryRequestsViewModel>().selectedItem
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ActionButton(R.string.request_details_title, onClick = {
            navController.popBackStack()
        })
        // mediaPath is set before navigate, so the value is already in place when the "image"
        // route composes.
        ShowHistoryRequests(onImageClick = {
            model.mediaPath.value = it
            navController.navigate("image")
        }, selectedItem = request)
    }
}
