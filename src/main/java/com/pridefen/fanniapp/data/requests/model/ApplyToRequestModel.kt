package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import json.JsonName

/**
 * requestId must be given when built; location may be null.
 */
@Keep
data class ApplyToRequestModel(@JsonName("requestId") val requestId: String,
                               @JsonName("location") val location: LocationModel?)
