/*
 * Carries an estimated arrival time for a request. The estimate is a string, and its unit defaults
 * to "second" unless it is set.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ArrivalTimeRequestModel(
    @Json(name = "unit") var unit: String? = "second",
    @Json(name = "estimationTime") var estimationTime: String? = null,
    @Json(name = "requestId") var requestId: String? = null
)
