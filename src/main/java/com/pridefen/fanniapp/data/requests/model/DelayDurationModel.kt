/*
 * Describes a delay as an optional integer time plus an optional unit string.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DelayDurationModel(
    @Json(name = "time") val time: Int? = null,
    @Json(name = "unit") val unit: String? = null
)
