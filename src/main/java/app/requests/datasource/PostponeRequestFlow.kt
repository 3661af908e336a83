package app.requests.datasource

import com.pridefen.fanniapp.data.requests.model.PostponeRequestModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.postponeRequestFlow(requestId: String, reason: String, dataSource: RequestsRemoteDataSource) {
    // The reason is sent as the postpone note. Only the response's data field is emitted.
    emit(
        dataSource
            .api
            .postponeRequest(
                PostponeRequestModel(
                    requestId = requestId,
                    postponeNote = reason
                )
            ).data
    )
}
