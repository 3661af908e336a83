/*
 * Wraps one nullable rate from the "rate" key, null when absent.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class RateStatsModel(
    @Json(name = "rate")
    val rate: Double? = null
)
