/*
 * Holds a city's id and its Arabic and English names, read from the keys "id", "ar" and "en",
 * together with its mutable list of districts.
 */
package com.pridefen.fanniapp.data.configuration.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ConfigDistrictsModel(
    @Json(name = "id") var cityId: String,
    @Json(name = "ar") val cityNameAr: String,
    @Json(name = "en") val cityNameEn: String,
    @Json(name = "districts") var districts: MutableList<DistrictModel>,
)
