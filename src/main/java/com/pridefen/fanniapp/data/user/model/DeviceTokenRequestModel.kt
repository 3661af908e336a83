/*
 * Pairs a device id with an os value that defaults to android when none is given.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DeviceTokenRequestModel(
    @Json(name = "deviceId") val deviceId: String?,
    @Json(name = "os") val os: String? = "android"
)
