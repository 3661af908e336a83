package app.requests.datasource

import com.pridefen.fanniapp.data.requests.model.CancelPostponeRequestModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Withdraws the worker's postpone request of a request. Emits only the response's body(), once.
 */
suspend fun FlowCollector<Unit?>.workerRequestsFlow(requestId: String, customerId: String, dataSource: RequestsRemoteDataSource) {
    emit(
        dataSource
            .api
            .cancelPostponeRequest(
                CancelPostponeRequestModel(
                    requestId = requestId,
                    customerId = customerId
                )
            ).body()
    )
}
