/*
 * When invoked, launches a coroutine in the view model's scope that reruns postponeConfigsFetch
 * with that view model, tying the work to its lifetime.
 */
package app.requests.ui

import androidx.lifecycle.viewModelScope
import app.requests.coroutines.postponeConfigsFetch
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.launch

class RetryRequestAction(
    private val viewModel: RequestsViewModel
): Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            postponeConfigsFetch(viewModel)
        }
    }
}
