/*
 * Wraps a view model and a request entity as a no-argument callback that starts a DoneRequestJob
 * for that request each time it is invoked.
 */
package app.requests.ui

import androidx.lifecycle.viewModelScope
import app.entity.FenranoRequestEntity
import app.requests.coroutines.DoneRequestJob
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.launch

class PostponeRequestAction2(private val viewModel: RequestsViewModel,
                             private val entity: FenranoRequestEntity) : Function0<Unit> {
    override fun invoke() {
        val requestId = entity.id
        val requestField = entity.field
        // Launching in viewModelScope means the job is cancelled only when the view model is
        // cleared, not when the calling UI leaves composition.
        viewModel.viewModelScope.launch { DoneRequestJob(viewModel, requestId, requestField).invoke() }
    }
}
