package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import json.JsonName

/**
 * The Kotlin property reason is sent under the JSON key cancellationReason.
 */
@Keep
data class CancelRequestModel(@JsonName("requestId") val requestId: String,
                              @JsonName("cancellationReason") val reason: String)
