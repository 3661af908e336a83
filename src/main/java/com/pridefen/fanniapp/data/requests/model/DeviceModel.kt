package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import json.JsonName

/**
 * code is required; name and url may be null.
 */
@Keep
data class DeviceModel(
    @JsonName("code")
    val code: String,
    @JsonName("name")
    val name: String?,
    @JsonName("url")
    val url: String?
)
