/*
 * Holds a required request id and a nullable location, serialized through Moshi.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ApplyToRequestModel(@Json(name = "requestId") val requestId: String,
                               @Json(name = "location") val location: LocationModel?)
