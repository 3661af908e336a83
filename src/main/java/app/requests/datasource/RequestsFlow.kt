/*
 * Fetches the worker's requests for one status and emits the response once.
 */
package app.requests.datasource

import com.pridefen.fanniapp.data.requests.model.RequestsResponseModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<RequestsResponseModel>.requestsFlow(status: String, dataSource: RequestsRemoteDataSource) {
    // The status string is passed unchanged as states.
    emit(
        dataSource
            .api
            .getWorkerRequests(states = status)
    )
}
