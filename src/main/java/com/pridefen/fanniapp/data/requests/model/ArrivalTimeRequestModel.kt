package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import json.JsonName

/**
 * unit starts as "second"; change it if estimationTime uses another unit.
 */
@Keep
data class ArrivalTimeRequestModel(
    @JsonName("unit") var unit: String? = "second",
    @JsonName("estimationTime") var estimationTime: String? = null,
    @JsonName("requestId") var requestId: String? = null
)
