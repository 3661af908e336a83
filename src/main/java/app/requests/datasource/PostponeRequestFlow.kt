package app.requests.datasource

import com.pridefen.fanniapp.data.requests.model.PostponeRequestModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit?>.postponeRequestFlow(requestId: String, reason: String, dataSource: RequestsRemoteDataSource) {
    // The reason code is sent as the reason. Only the response's body() is emitted.
    emit(
        dataSource
            .api
            .postponeRequest(
                PostponeRequestModel(
                    requestId = requestId,
                    reason = reason
                )
            ).body()
    )
}
