/*
 * Holds a request id and a reason; the property reason is written under the JSON key
 * "cancellationReason".
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CancelRequestModel(@Json(name = "requestId") val requestId: String,
                              @Json(name = "cancellationReason") val reason: String)
