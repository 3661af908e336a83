package user.remote

import kotlinx.coroutines.flow.FlowCollector

class StatisticsFlow(
    private val dataSource: UserRemoteDataSource
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        // Emits the full response as returned, without taking b.
        flowCollector.emit(dataSource.api.getStatistics())
    }
}
