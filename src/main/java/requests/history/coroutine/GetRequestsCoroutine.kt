/*
 * Loads finished request history into historyState and fills in each request's address before
 * publishing Succeeded. Once historyState is Succeeded, later calls return at once, while Idle or
 * Failed states let them fetch again.
 */
package requests.history.coroutine

import com.pridefen.fanniapp.worker.requests.history.base.viewmodel.HistoryRequestsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus

suspend fun HistoryRequestsViewModel.getRequests(coroutineScope: CoroutineScope) {
    if (historyState.value.state == ResourceStatus.Succeeded) return
    historyRepository.service.getRequests("done,reviewed,canceled")
        .onStart {
            this@getRequests.historyState.value = Resource(ResourceStatus.Idle)
        }
        .catch {
            it.printStackTrace()
            this@getRequests.historyState.value = Resource(ResourceStatus.Failed, exception = it)
        }
        .collect {
            // Resolve each request's address off the main thread before publishing the result
            coroutineScope.launch(Dispatchers.Default) {
                it.requests?.forEach { it ->
                    it.address = filterStore.lookupAddress(it.location)
                }
            }.join()
            this.historyState.value = Resource(ResourceStatus.Succeeded, it)
        }
}
