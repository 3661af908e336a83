package user.remote

import kotlinx.coroutines.flow.FlowCollector

class ChangeStatusBusyFlow(
    private val dataSource: UserRemoteDataSource
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Unit?>) {
        val response = dataSource.api.setStatusBusy()
        // Only the response's body() is emitted; call failures propagate to the collector.
        flowCollector.emit(response.body())
    }
}
