package app.requests.coroutines

import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

suspend fun configsFetch(viewModel: RequestsViewModel) {
    // catch covers only getConfigurations and onStart; an exception thrown inside the collect block
    // reaches the caller.
    viewModel.preferences.source.getConfigurations(false).onStart {
        viewModel.failedState.value = Resource(state = ResourceStatus.Idle)
    }.catch { error ->
        viewModel.failedState.value =
            Resource(state = ResourceStatus.Failed, exception = error)
    }.collect { configs ->
        viewModel.failedState.value =
            Resource(state = ResourceStatus.Succeeded, data = configs)
    }
}
