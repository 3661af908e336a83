package user.remote

import com.pridefen.fanniapp.data.user.model.MotivationsResponseModel
import kotlinx.coroutines.flow.FlowCollector

class MotivationsFlow(
    private val dataSource: UserRemoteDataSource
) {
    suspend operator fun invoke(flowCollector: FlowCollector<MotivationsResponseModel>) {
        // Emits the whole response, unlike flows that emit only body().
        flowCollector.emit(dataSource.api.getMotivations())
    }
}
