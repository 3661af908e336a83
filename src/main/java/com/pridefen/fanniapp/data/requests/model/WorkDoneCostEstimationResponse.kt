/*
 * Decoded cost estimation result; calculatedCost is a non-null list of CostEstimationModel
 * entries.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class WorkDoneCostEstimationResponse(
    @Json(name = "calculatedCost")
    val calculatedCost: List<CostEstimationModel>
)
