package com.pridefen.fanniapp.data.configuration.model

import androidx.annotation.Keep
import hh.p_2

/**
 * All four properties are non-null with no defaults, so each must be supplied. Only cityId and
 * districts can be reassigned.
 */
@Keep
data class ConfigDistrictsModel(
    @p_2(name = "id") var cityId: String,
    @p_2(name = "ar") val cityNameAr: String,
    @p_2(name = "en") val cityNameEn: String,
    @p_2(name = "districts") var districts: MutableList<DistrictModel>,
)
