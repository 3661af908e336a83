/*
 * Wraps a single required request id for JSON.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class RequestIdModel(
    @Json(name = "requestId") val requestId: String
)
