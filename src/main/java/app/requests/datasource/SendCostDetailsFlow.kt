package app.requests.datasource

import com.pridefen.fanniapp.data.requests.model.SendCostRequestModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.sendCostDetailsFlow(costDetails: SendCostRequestModel, dataSource: RequestsRemoteDataSource) {
    // Sends the model unchanged and emits only the response's data field.
    emit(
        dataSource
            .api
            .sendCostDetails(
                costDetails
            ).data
    )
}
