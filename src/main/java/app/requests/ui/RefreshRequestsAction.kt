package app.requests.ui

import androidx.lifecycle.viewModelScope
import app.requests.coroutines.postponeConfigsFetch
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.launch

/**
 * Implements () -> Unit so it can be passed wherever a plain callback is expected.
 */
class RefreshRequestsAction(
    private val viewModel: RequestsViewModel
) : (() -> Unit) {
    override fun invoke() {
        // Launched in viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            postponeConfigsFetch(viewModel)
        }
    }
}
