/*
 * Request body pairing a request id with its maintenance items for cost estimation; neither may be
 * null.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class WorkDoneCostEstimationRequestModel(
    @Json(name = "requestId")
    val requestId: String,

    @Json(name = "maintenanceList")
    val maintenanceList: List<MaintenanceItemModel>
)
