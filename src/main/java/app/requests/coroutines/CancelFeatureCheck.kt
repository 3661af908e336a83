/*
 * Reads the cancel feature flag from the view model's feature repository and publishes each value
 * it emits into cancelFeatureState as a Succeeded resource.
 */
package app.requests.coroutines

import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import resource.Resource
import resource.ResourceStatus

internal class CancelFeatureCheck(viewModel: RequestsViewModel) {
    private var smViewModel = viewModel

    suspend fun invoke() {
        smViewModel.resourceProvider.featureRepository.getCancelFeature()
            .catch {
                // An error from the flag flow is not reported as Failed; it becomes a Succeeded
                // resource with data false, so cancellation is treated as disabled.
                smViewModel.cancelFeatureState.value =
                    Resource(state = ResourceStatus.Succeeded, data = false)
            }
            .collect { isCancellationEnabled ->
                smViewModel.cancelFeatureState.value =
                    Resource(state = ResourceStatus.Succeeded, data = isCancellationEnabled)
            }
    }
}
