/*
 * Shows the selected postpone request as one scrolling column. First comes a card with the
 * request's number, customer name, creation date, address and location button, then the items card
 * and the request button. All data comes from selectedRequest of PostponeRequestsViewModel.
 */
package postpone

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.postpone.ui.infoRow as DetailRow
import com.pridefen.fanniapp.worker.R
import util.formatDate
import com.pridefen.fanniapp.worker.requests.postpone.base.viewmodel.PostponeRequestsViewModel

object RequestDetailsScreen {

    /**
     * The default viewModel() returns the instance held by the nearest ViewModelStoreOwner.
     * RequestItemsContent also defaults to viewModel(), so under the same owner it reads the same
     * selectedRequest.
     */
    @Composable
    fun RequestDetailsContent(
        viewModel: PostponeRequestsViewModel = viewModel()
    ) {
        val request = viewModel.selectedRequest

        // Padding comes before verticalScroll, so the 16dp inset stays fixed while the details,
        // items and button scroll together.
        Column(
            Modifier
                .fillMaxSize()
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Surface(
                Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                elevation = 4.dp
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                ) {
                    DetailRow(
                        label = stringResource(id = R.string.requests_number_title),
                        value = request?.id.toString()
                    )
                    // A missing request or field falls back to four dashes; for example, a request
                    // without a customer shows ---- here.
                    DetailRow(
                        label = stringResource(id = R.string.requests_customer_name_title),
                        value = request?.customer?.name ?: "----"
                    )
                    DetailRow(
                        label = stringResource(id = R.string.requests_created_date_title),
                        value = request?.createdAt?.formatDate() ?: "----"
                    )
                    DetailRow(
                        label = stringResource(id = R.string.requests_customer_address_title),
                        value = request?.address ?: "----"
                    )
                    // The button is drawn even when the request or its location is null; a tap
                    // then does nothing.
                    LocationButtonSection.LocationButton(
                        location = request?.location
                    )
                }
            }
            RequestItemsScreen.RequestItemsContent()
            RequestButton()

        }
    }
}
