package user.remote

import com.pridefen.fanniapp.data.user.model.WorkerDetailsModel
import kotlinx.coroutines.flow.FlowCollector

class WorkersRankFlow(
    private val dataSource: UserRemoteDataSource
) {
    suspend operator fun invoke(flowCollector: FlowCollector<List<WorkerDetailsModel>>) {
        // Emits the full rank response as returned, without taking body().
        flowCollector.emit(
            dataSource.api.getWorkersRank()
        )
    }
}
