package app.requests.datasource

import com.pridefen.fanniapp.data.requests.model.CancelRequestModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit?>.cancelRequestFlow(requestId: String, reason: String, dataSource: RequestsRemoteDataSource) {
    // Emits only the response's body(), once. A failing call throws before anything is
    // emitted.
    emit(
        dataSource
            .api
            .cancelWorkerRequest(
                CancelRequestModel(
                    requestId = requestId,
                    reason = reason
                )
            ).body()
    )
}
