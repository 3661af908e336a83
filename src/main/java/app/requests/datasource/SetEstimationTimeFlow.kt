package app.requests.datasource

import com.pridefen.fanniapp.data.requests.model.ArrivalTimeRequestModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit?>.setEstimationTimeFlow(estimationTime: String, requestId: String, dataSource: RequestsRemoteDataSource) {
    // The estimation time is sent unchanged as estimationTime. Only the response's body() is
    // emitted, once.
    emit(
        dataSource
            .api
            .updateArrivalTime(
                // The first constructor parameter keeps its default value
                ArrivalTimeRequestModel(
                    requestId = requestId,
                    estimationTime = estimationTime
                )
            ).body()
    )
}
