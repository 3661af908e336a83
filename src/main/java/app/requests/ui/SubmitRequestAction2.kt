/*
 * Used as a plain callback: each call reads the request's id and customer id, which is null when
 * there is no customer, and launches cancelPostponeRequest in viewModelScope, where it runs until
 * done or the view model is cleared.
 */
package app.requests.ui

import app.entity.FenranoRequestEntity
import app.requests.coroutines.cancelPostponeRequest
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SubmitRequestAction2(
    private val viewModel: RequestsViewModel,
    private val request: FenranoRequestEntity
): () -> Unit {

    override fun invoke() {
        val requestId = request.id
        val customerId = request.customer?.id
        viewModel.viewModelScope.launch {
            viewModel.cancelPostponeRequest(requestId, customerId)
        }
    }
}
