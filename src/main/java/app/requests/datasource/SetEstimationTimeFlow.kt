package app.requests.datasource

import com.pridefen.fanniapp.data.requests.model.ArrivalTimeRequestModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.setEstimationTimeFlow(estimationTime: String, requestId: String, dataSource: RequestsRemoteDataSource) {
    // The estimation time is sent unchanged as arrivalTime. Only the response's data field is
    // emitted, once.
    emit(
        dataSource
            .api
            .updateArrivalTime(
                // The first constructor parameter keeps its default value
                ArrivalTimeRequestModel(
                    requestId = requestId,
                    arrivalTime = estimationTime
                )
            ).data
    )
}
