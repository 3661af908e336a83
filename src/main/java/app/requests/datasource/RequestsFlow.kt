package app.requests.datasource

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.requestsFlow(status: String, dataSource: RequestsRemoteDataSource) {
    // Passes status through unchanged and emits the whole response once.
    emit(
        dataSource
            .api
            .getWorkerRequests(status = status)
    )
}
