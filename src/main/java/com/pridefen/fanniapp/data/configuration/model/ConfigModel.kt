package com.pridefen.fanniapp.data.configuration.model

import androidx.annotation.Keep
import hh.p_2

/**
 * enums may be null and defaults to null. districts has no default and must always be supplied as
 * a non-null list.
 */
@Keep
data class ConfigModel(
    @p_2(name = "enums") val enums: ConfigElementModel? = null,
    @p_2(name = "districts") var districts: MutableList<ConfigDistrictsModel>
)
