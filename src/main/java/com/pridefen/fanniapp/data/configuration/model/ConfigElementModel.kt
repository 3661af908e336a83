package com.pridefen.fanniapp.data.configuration.model

import androidx.annotation.Keep
import hh.p_2

/**
 * The lists are required and non-null except fields, which defaults to null.
 * allServicesWithWorkList is nullable but has no default, so it must be passed explicitly, even as
 * null.
 */
@Keep
data class ConfigElementModel(
    @p_2(name = "cities") var cities: MutableList<String>,
    @p_2(name = "postponeReasons") val postponeReasons: MutableList<ConfigMessageModel>,
    @p_2(name = "cancellationReasons") val cancellationReasons: MutableList<ConfigMessageModel>,
    @p_2(name = "fields") val fields: MutableList<ConfigMessageModel>? = null,
    @p_2(name = "workListForEveryService")val allServicesWithWorkList: ServicesWorkListModel?,
    @p_2(name = "adminIDs")val adminIDs: MutableList<String>
)
