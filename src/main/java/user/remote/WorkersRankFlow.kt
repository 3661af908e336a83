package user.remote

import kotlinx.coroutines.flow.FlowCollector

class WorkersRankFlow(
    private val dataSource: UserRemoteDataSource
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        // Emits the full rank response as returned, without taking b.
        flowCollector.emit(
            dataSource.api.getWorkersRank()
        )
    }
}
