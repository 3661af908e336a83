package app.requests.datasource

import com.pridefen.fanniapp.data.requests.model.SendCostRequestModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit?>.sendCostDetailsFlow(costDetails: SendCostRequestModel, dataSource: RequestsRemoteDataSource) {
    // Sends the model unchanged and emits only the response's body().
    emit(
        dataSource
            .api
            .sendCostDetails(
                costDetails
            ).body()
    )
}
