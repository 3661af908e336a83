/*
 * Turns a throwable caught from the available-status flow into a Failed uiState that carries the
 * exception, so the UI can show the error.
 */
package home.status

import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

internal class ChangeUserStatusErrorHandler(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Unit>, error: Throwable) {
        viewModel.uiState.value = Resource(ResourceStatus.Failed, exception = error)
    }
}
