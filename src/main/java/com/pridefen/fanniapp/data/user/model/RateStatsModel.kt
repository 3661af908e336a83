package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.p_2

/**
 * Unlike the factor counts, rate defaults to null, so callers must handle its absence.
 */
@Keep
data class RateStatsModel(
    @p_2(name = "rate")
    val rate: Double? = null
)
