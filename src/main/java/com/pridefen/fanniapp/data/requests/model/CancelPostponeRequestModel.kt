/*
 * Pairs a required request id with a required customer id as JSON fields.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CancelPostponeRequestModel(
    @Json(name = "requestId") val requestId: String,
    @Json(name = "customerId") val customerId: String
)
