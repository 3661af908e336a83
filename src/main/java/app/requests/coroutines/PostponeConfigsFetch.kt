package app.requests.coroutines

import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

suspend fun postponeConfigsFetch(viewModel: RequestsViewModel) {
    // Upstream failures become a Failed doneState instead of propagating, so the caller resumes
    // normally once the flow ends.
    viewModel.preferences.source.getConfigurations(false).onStart {
        viewModel.doneState.value = Resource(state = ResourceStatus.Idle)
    }.catch { error ->
        viewModel.doneState.value =
            Resource(state = ResourceStatus.Failed, exception = error)
    }.collect { result ->
        viewModel.doneState.value =
            Resource(state = ResourceStatus.Succeeded, data = result)
    }
}
