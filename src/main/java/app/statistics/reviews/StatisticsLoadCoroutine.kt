/*
 * Fetches statistics and publishes the outcome to the view model's state: Idle on start, Failed
 * with the exception if the flow throws, Succeeded with each emitted value, which replaces any
 * earlier data.
 */
package app.statistics.reviews

import com.pridefen.fanniapp.worker.statistics.viewmodel.StatisticsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class StatisticsLoadCoroutine(private val viewModel:StatisticsViewModel) {
    suspend fun load(){
        viewModel.repository.api.getStatistics()
            .onStart {
                viewModel.state.value = Resource(ResourceStatus.Idle)
            }.catch {
                viewModel.state.value = Resource(ResourceStatus.Failed, exception = it)
            }.collect {
                viewModel.state.value = Resource(ResourceStatus.Succeeded,it)
            }
    }
}
