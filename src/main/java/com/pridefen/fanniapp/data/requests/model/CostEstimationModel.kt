package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import json.JsonName

/**
 * All four fields are non-null and have no default values.
 */
@Keep
data class CostEstimationModel(
    @JsonName("cost") val cost: Float,
    @JsonName("costAfterDiscount") val costAfterDiscount: Float,
    @JsonName("amount") val amount: Int,
    @JsonName("code") val code: String
)
