package com.pridefen.fanniapp.worker.data.model

import com.google.gson.annotations.SerializedName

// Holds the service-id keys used by the backend response.
data class AllServicesWithWorkList(
    @SerializedName("plumbing")             val plumbingWorkList: List<ServiceWorkItem>?,
    @SerializedName("electrical")           val electricalWorkList: List<ServiceWorkItem>?,
    @SerializedName("air-conditioning")     val airConditioningWorkList: List<ServiceWorkItem>?,
    @SerializedName("satellite-tv")         val satelliteWorkList: List<ServiceWorkItem>?,
    @SerializedName("furniture-transportation") val furnitureTransportationWorkList: List<ServiceWorkItem>?,
    @SerializedName("home-appliances")      val homeAppliancesWorkList: List<ServiceWorkItem>?,
    @SerializedName("cleaning")             val cleaningWorkList: List<ServiceWorkItem>?,
    @SerializedName("water-saving")         val waterSavingWorkList: List<ServiceWorkItem>?,
    @SerializedName("paved")                val pavedWorkList: List<ServiceWorkItem>?,
    @SerializedName("cameras")              val camerasWorkList: List<ServiceWorkItem>?,
    @SerializedName("mobiles")              val mobilesWorkList: List<ServiceWorkItem>?,
    @SerializedName("parquet")              val parquetWorkList: List<ServiceWorkItem>?,
    @SerializedName("furniture-upholstery") val furnitureUpholsteryWorkList: List<ServiceWorkItem>?,
    @SerializedName("aluminum")             val aluminumWorkList: List<ServiceWorkItem>?,
    @SerializedName("construction")         val constructionWorkList: List<ServiceWorkItem>?,
    @SerializedName("gypsum-board")         val gypsumBoardWorkList: List<ServiceWorkItem>?,
    @SerializedName("elevators")            val elevatorsWorkList: List<ServiceWorkItem>?,
    @SerializedName("carpentry") val carpentryWorkList: List<ServiceWorkItem>?,
    @SerializedName("painting") val paintingWorkList: List<ServiceWorkItem>?
)
