/*
 * Runs the cancel call with a request id and reason and tracks it in inProgressState: Idle on
 * start, Failed with the thrown cause, Succeeded holding each emitted value, suspending until the
 * flow completes.
 */
package app.requests.coroutines

import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

/**
 * Cancel Request
 */
suspend fun RequestsViewModel.cancelRequest(requestId: String, reason: String) {
    logger.repository.getRequestSummary(requestId, reason)
            .onStart { inProgressState.value = Resource(ResourceStatus.Idle) }
            .catch { cause -> inProgressState.value = Resource(ResourceStatus.Failed, exception = cause) }
            .collect { inProgressState.value = Resource(ResourceStatus.Succeeded, it) }
}
