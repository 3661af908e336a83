/*
 * Click callback that flips the expanded flag, then launches a coroutine in the view model's scope
 * to cancel the request with a reason.
 */
package app.requests.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.entity.FenranoRequestEntity
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import app.requests.coroutines.cancelRequest
import kotlinx.coroutines.launch

class PostponeRequestAction(
    val expanded: MutableState<Boolean>,
    val viewModel: RequestsViewModel,
    val request: FenranoRequestEntity,
    val reasonState: MutableState<Pair<String, String>>,
) : Function0<Unit> {
    override operator fun invoke() {
        expanded.value = !expanded.value
        val requestId = request.id
        // The reason is the pair's second element, which PairStateSetter and PairStateUpdater fill
        // with the code; it is read before launch, so later edits don't reach this cancellation.
        val reason = reasonState.value.second
        viewModel.viewModelScope.launch {
            viewModel.cancelRequest(requestId, reason)
        }
    }
}
