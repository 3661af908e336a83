package postpone

import com.pridefen.fanniapp.worker.requests.postpone.base.viewmodel.PostponeRequestsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

/** Reloads the postponed requests. */
fun refreshRequests(model: PostponeRequestsViewModel) = model.getPostponeRequests()

/**
 * Activates the postponed request [requestId] again; activationState goes Idle while it runs, then
 * Succeeded or Failed.
 */
suspend fun loadRequest(model: PostponeRequestsViewModel, requestId: String) {
    model.preferencesRepository.api.getRequestHistory(requestId)
        .onStart { model.activationState.value = Resource(state = ResourceStatus.Idle) }
        .catch { model.activationState.value = Resource(state = ResourceStatus.Failed, exception = it) }
        .collect { model.activationState.value = Resource(state = ResourceStatus.Succeeded, data = it) }
}
