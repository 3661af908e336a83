/*
 * Root of the configuration JSON: an optional "enums" element plus a mutable list of cities, each
 * holding its districts.
 */
package com.pridefen.fanniapp.data.configuration.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ConfigModel(
    @Json(name = "enums") val enums: ConfigElementModel? = null,
    @Json(name = "districts") var districts: MutableList<ConfigDistrictsModel>
)
