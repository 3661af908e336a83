/*
 * Describes a device by a required code with an optional name and an optional url.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DeviceModel(
    @Json(name = "code")
    val code: String,
    @Json(name = "name")
    val name: String?,
    @Json(name = "url")
    val url: String?
)
