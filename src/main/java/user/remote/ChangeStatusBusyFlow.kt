package user.remote

import kotlinx.coroutines.flow.FlowCollector

class ChangeStatusBusyFlow(
    private val dataSource: UserRemoteDataSource
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        val response = dataSource.api.setStatusBusy()
        // Only the response's b is emitted; call failures propagate to the collector.
        flowCollector.emit(response.b)
    }
}
