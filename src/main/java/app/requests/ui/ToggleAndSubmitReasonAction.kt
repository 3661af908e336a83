/*
 * Confirms the postpone-reason dialog: a call flips the dialog's visibility and starts two
 * independent coroutines in viewModelScope, one tracking the request's field and one submitting
 * the postponement with the chosen reason.
 */
package app.requests.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.requests.coroutines.postponeRequestFetch
import app.requests.coroutines.TrackPostponeRequestCoroutine
import app.entity.FenranoRequestEntity
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.launch

internal class ToggleAndSubmitReasonAction(
    private val dialogVisibleState: MutableState<Boolean>,
    private val viewModel: RequestsViewModel,
    private val request: FenranoRequestEntity,
    private val selectedReasonState: MutableState<Pair<String, String>>
): () -> Unit {

    override fun invoke() {
        dialogVisibleState.value = !dialogVisibleState.value
        val requestId = request.id
        // Only the second element of the selected pair is sent as the reason.
        val reason = selectedReasonState.value.second
        val reqToTrack = request.field
        val postponeRequestPropertiesFetch = TrackPostponeRequestCoroutine(
            viewModel,
            reqToTrack
        )
        // The two launches run concurrently, so nothing orders the tracking work against the
        // submission.
        viewModel.viewModelScope.launch(block = postponeRequestPropertiesFetch)
        viewModel.viewModelScope.launch {
            postponeRequestFetch(
                viewModel,
                requestId,
                reason
            )
        }
    }
}
