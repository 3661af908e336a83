package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import json.JsonName

/**
 * Both ids are non-null, so each must be known before building.
 */
@Keep
data class CancelPostponeRequestModel(
    @JsonName("requestId") val requestId: String,
    @JsonName("customerId") val customerId: String
)
