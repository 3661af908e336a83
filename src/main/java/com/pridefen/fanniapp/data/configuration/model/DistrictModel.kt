/*
 * Holds one district's id and its Arabic and English names, read from the keys "id", "ar" and
 * "en".
 */
package com.pridefen.fanniapp.data.configuration.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DistrictModel(
    @Json(name = "id") var districtId: String,
    @Json(name = "ar") val districtNameAr: String,
    @Json(name = "en") val districtNameEn: String
)
