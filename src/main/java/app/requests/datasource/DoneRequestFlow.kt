package app.requests.datasource

import com.pridefen.fanniapp.data.requests.model.RequestIdModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit?>.doneRequestFlow(requestId: String, dataSource: RequestsRemoteDataSource) {
    // Emits the body() alone, exactly once. Call failures propagate to the collector.
    emit(
        dataSource
            .api
            .markRequestDone(
                RequestIdModel(
                    requestId = requestId
                )
            ).body()
    )
}
