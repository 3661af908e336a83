/*
 * For each value of the available-status flow, sets uiState to Succeeded with that Unit and then
 * starts tracking in viewModelScope, where it can outlive the collection.
 */
package home.status

import androidx.lifecycle.viewModelScope
import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus

internal class ChangeUserStatusSuccessCollector(private val viewModel: HomeViewModel) {
    suspend fun emit(value: Unit) {
        viewModel.uiState.value = Resource(ResourceStatus.Succeeded, value)
        viewModel.viewModelScope.launch {
            TrackChangeStatus(viewModel)()
        }
    }
}
