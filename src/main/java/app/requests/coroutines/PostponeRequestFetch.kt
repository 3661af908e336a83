/*
 * Runs getRequestPhotos for one request id and date, mirroring its progress into approvedState:
 * Idle when collection starts, Succeeded for each emitted value, Failed if the flow throws.
 */
package app.requests.coroutines

import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

suspend fun postponeRequestFetch(viewModel: RequestsViewModel, requestId: String, postponeDate: String) {
    viewModel.actionHandler.repository.getRequestPhotos(requestId, postponeDate)
        .onStart {
            // Idle is set before the request runs, so a repeat call first clears any earlier
            // Succeeded or Failed value.
            viewModel.approvedState.value = Resource(state = ResourceStatus.Idle)
        }.catch { error ->
            viewModel.approvedState.value =
                Resource(state = ResourceStatus.Failed, exception = error)
        }.collect { result ->
            viewModel.approvedState.value =
                Resource(state = ResourceStatus.Succeeded, data = result)
        }
}
