package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import json.JsonName

/**
 * time is read with unit; either may be null.
 */
@Keep
data class DelayDurationModel(
    @JsonName("time") val time: Int? = null,
    @JsonName("unit") val unit: String? = null
)
