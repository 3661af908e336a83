package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import hh.p_2

/**
 * Unlike Location, coordinates are nullable Strings, so callers must parse them before doing
 * maths.
 */
@Keep
data class LocationModel(
    @p_2(name = "latitude")
    val latitude: String? = null,
    @p_2(name = "longitude")
    val longitude: String? = null
)
