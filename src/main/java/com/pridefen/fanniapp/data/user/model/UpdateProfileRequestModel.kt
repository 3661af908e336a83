/*
 * Request body for a profile update, serialized by Moshi; only birthDate may be null, the other
 * three fields are required.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UpdateProfileRequestModel(
    @Json(name = "city") val city: String,
    @Json(name = "district") val district: String,
    @Json(name = "birthDate") val birthDate: String?,
    @Json(name = "picURL") val picURL: String
)
