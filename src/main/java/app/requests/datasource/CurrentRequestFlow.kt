package app.requests.datasource

import com.pridefen.fanniapp.data.requests.model.RequestsResponseModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<RequestsResponseModel>.currentRequestFlow(dataSource: RequestsRemoteDataSource) {
    // Emits the whole API response, not just its body().
    emit(
        dataSource
            .api
            .getWorkerBoard()
    )
}
