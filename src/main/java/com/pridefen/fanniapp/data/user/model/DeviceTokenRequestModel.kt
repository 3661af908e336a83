package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.p_2

/**
 * os defaults to "android", and deviceId is allowed to be null.
 */
@Keep
data class DeviceTokenRequestModel(
    @p_2(name = "deviceId") val deviceId: String?,
    @p_2(name = "os") val os: String? = "android"
)
