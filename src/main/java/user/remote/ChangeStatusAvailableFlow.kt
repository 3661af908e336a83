package user.remote

import kotlinx.coroutines.flow.FlowCollector

class ChangeStatusAvailableFlow(
    private val dataSource: UserRemoteDataSource
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Unit?>) {
        val response = dataSource.api.setStatusAvailable()
        // Only the response's body() is emitted; call failures propagate to the collector.
        flowCollector.emit(response.body())
    }
}
