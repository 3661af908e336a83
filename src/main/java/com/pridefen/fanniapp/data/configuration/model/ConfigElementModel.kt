/*
 * Groups the lists found under the "enums" key: cities, postpone and cancellation reasons as code
 * and message pairs, optional fields, work lists for each service and admin IDs.
 */
package com.pridefen.fanniapp.data.configuration.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Only fields and allServicesWithWorkList are nullable, and only fields has a default of null.
 */
@Keep
data class ConfigElementModel(
    @Json(name = "cities") var cities: MutableList<String>,
    @Json(name = "postponeReasons") val postponeReasons: MutableList<ConfigMessageModel>,
    @Json(name = "cancellationReasons") val cancellationReasons: MutableList<ConfigMessageModel>,
    @Json(name = "fields") val fields: MutableList<ConfigMessageModel>? = null,
    @Json(name = "workListForEveryService")val allServicesWithWorkList: ServicesWorkListModel?,
    @Json(name = "adminIDs")val adminIDs: MutableList<String>
)
