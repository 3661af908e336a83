package app.requests.datasource

import com.pridefen.fanniapp.data.requests.model.RequestIdModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Activates a postponed request again. Emits only the response's body(), once.
 */
suspend fun FlowCollector<Unit?>.requestHistoryFlow(requestId: String, dataSource: RequestsRemoteDataSource) {
    emit(
        dataSource
            .api
            .activateRequest(
                RequestIdModel(
                    requestId = requestId
                )
            ).body()
    )
}
