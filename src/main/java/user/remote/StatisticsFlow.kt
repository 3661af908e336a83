package user.remote

import com.pridefen.fanniapp.data.user.model.StatisticsResponseModel
import kotlinx.coroutines.flow.FlowCollector

class StatisticsFlow(
    private val dataSource: UserRemoteDataSource
) {
    suspend operator fun invoke(flowCollector: FlowCollector<StatisticsResponseModel>) {
        // Emits the full response as returned, without taking body().
        flowCollector.emit(dataSource.api.getStatistics())
    }
}
