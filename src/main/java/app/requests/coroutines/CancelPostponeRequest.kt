/*
 * Runs the postpone-cancel call for a request and mirrors its flow in rejectedState as Idle,
 * Failed or Succeeded, suspending the caller until the flow completes.
 */
package app.requests.coroutines

import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

/**
 * Cancel Postpone Request
 */
suspend fun RequestsViewModel.cancelPostponeRequest(requestId: String?, customerId: String?) {
    // A null request id returns at once with rejectedState untouched, while a null customer id is
    // sent as an empty string.
    if (requestId == null) return
    sessionManager.api
            .getWorkerRequests(requestId, customerId.orEmpty())
            .onStart { rejectedState.value = Resource(ResourceStatus.Idle) }
            .catch { cause -> rejectedState.value = Resource(ResourceStatus.Failed, exception = cause) }
            .collect {
                rejectedState.value = Resource(ResourceStatus.Succeeded, it)
            }
}
