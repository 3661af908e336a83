package app.requests.ui

import androidx.lifecycle.viewModelScope
import app.requests.coroutines.postponeConfigsFetch
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements () -> Unit so it can be passed wherever a plain callback is expected.
 */
class RefreshRequestsAction(
    private val viewModel: RequestsViewModel,
    private val scope: CoroutineScope = viewModel.viewModelScope
) : (() -> Unit) {
    override fun invoke() {
        // Launched in scope: the screen's (its frame clock lets the fetch's Idle show first) or, by
        // default, viewModelScope; it is cancelled with that scope.
        scope.launch {
            postponeConfigsFetch(viewModel)
        }
    }
}
