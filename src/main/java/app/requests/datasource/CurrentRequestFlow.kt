package app.requests.datasource

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.currentRequestFlow(dataSource: RequestsRemoteDataSource) {
    // Emits the whole API response, not just its data field.
    emit(
        dataSource
            .api
            .getWorkerBoard()
    )
}
