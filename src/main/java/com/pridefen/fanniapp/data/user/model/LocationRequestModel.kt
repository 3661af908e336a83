/*
 * Sends a user id with latitude and longitude as strings, so the caller decides how the numbers
 * are formatted.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LocationRequestModel(
    @Json(name = "userId") var userId: String,
    @Json(name = "latitude") var latitude: String,
    @Json(name = "longitude") var longitude: String
)
