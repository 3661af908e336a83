/*
 * Holds one list of work items for each service type in a JSON configuration object. Moshi matches
 * each JSON key, some of them hyphenated, to a Kotlin property through its @Json name. Every list
 * is nullable, so callers must handle null for a service whose key is missing.
 */
package com.pridefen.fanniapp.data.configuration.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ServicesWorkListModel(
    @Json(name = "plumbing")
    val plumbingWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "electrical")
    val electricalWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "air-conditioning")
    val airConditioningWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "satellite-tv")
    val satelliteWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "furniture-transportation")
    val furnitureTransportationWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "home-appliances")
    val homeAppliancesWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "cleaning")
    val cleaningWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "water-saving")
    val waterSavingWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "paved")
    val pavedWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "cameras")
    val camerasWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "mobiles")
    val mobilesWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "parquet")
    val parquetWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "furniture-upholstery")
    val furnitureUpholsteryWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "aluminum")
    val aluminumWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "construction")
    val constructionWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "gypsum-board")
    val gypsumBoardWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "elevators")
    val elevatorsWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "carpentry")
    val carpentryWorkList: List<ServiceWorkItemModel>?,

    @Json(name = "painting")
    val paintingWorkList: List<ServiceWorkItemModel>?

)
