/*
 * Sets uiState to Idle as soon as ChangeUserStatus starts collecting the busy-status flow from
 * workerStore, before any value or error arrives.
 */
package home.status

import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

internal class ChangeUserStatusEndLoadingRemote(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        viewModel.uiState.value = Resource(ResourceStatus.Idle)
    }
}
