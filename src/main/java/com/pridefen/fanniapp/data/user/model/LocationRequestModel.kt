package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.p_2

/**
 * Coordinates are strings, so numeric values must be converted before construction.
 */
@Keep
data class LocationRequestModel(
    @p_2(name = "userId") var userId: String,
    @p_2(name = "latitude") var latitude: String,
    @p_2(name = "longitude") var longitude: String
)
