package user.remote

import com.pridefen.fanniapp.data.user.model.WorkerDetailsModel
import kotlinx.coroutines.flow.FlowCollector

class WorkerDetailsFlow(
    private val dataSource: UserRemoteDataSource
) {
    suspend operator fun invoke(flowCollector: FlowCollector<WorkerDetailsModel>) {
        // Emits the full account response as returned, without taking body().
        flowCollector.emit(dataSource.api.getAccount())
    }
}
