package user.remote

import kotlinx.coroutines.flow.FlowCollector

class WorkerDetailsFlow(
    private val dataSource: UserRemoteDataSource
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        // Emits the full account response as returned, without taking b.
        flowCollector.emit(dataSource.api.getAccount())
    }
}
