/*
 * Asks the API to estimate the cost of finished work on one request from its maintenance items,
 * and emits that estimate to the collector once.
 */
package app.requests.datasource

import com.pridefen.fanniapp.data.requests.model.MaintenanceItemModel
import com.pridefen.fanniapp.data.requests.model.WorkDoneCostEstimationRequestModel
import com.pridefen.fanniapp.data.requests.model.WorkDoneCostEstimationResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Items are sent unchanged as maintenanceList; if the call throws, nothing is emitted and the
 * exception reaches the collector.
 */
suspend fun FlowCollector<WorkDoneCostEstimationResponse>.workDoneCostEstimationFlow(
    requestId: String,
    maintenanceItems: List<MaintenanceItemModel>,
    dataSource: RequestsRemoteDataSource
) {
    // Emits the whole response, not its body().
    emit(
        dataSource
            .api
            .estimateWorkDoneCost(
                WorkDoneCostEstimationRequestModel(
                    requestId = requestId,
                    maintenanceList = maintenanceItems,
                )
            )
    )
}
