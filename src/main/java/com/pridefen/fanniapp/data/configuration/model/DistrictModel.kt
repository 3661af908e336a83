package com.pridefen.fanniapp.data.configuration.model

import androidx.annotation.Keep
import hh.p_2

/**
 * All three properties are required and non-null. Only districtId can be reassigned after
 * construction.
 */
@Keep
data class DistrictModel(
    @p_2(name = "id") var districtId: String,
    @p_2(name = "ar") val districtNameAr: String,
    @p_2(name = "en") val districtNameEn: String
)
