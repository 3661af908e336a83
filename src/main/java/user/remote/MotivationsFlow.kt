package user.remote

import kotlinx.coroutines.flow.FlowCollector

class MotivationsFlow(
    private val dataSource: UserRemoteDataSource
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        // Emits the whole response, unlike flows that emit only b.
        flowCollector.emit(dataSource.api.getMotivations())
    }
}
