/*
 * Groups lists of cities, postpone reasons and fields with per-service work lists.
 */
package com.pridefen.fanniapp.worker.data.model

import com.google.gson.annotations.SerializedName

data class ConfigElement(
    var cities: List<String>,
    val postponeReasons: List<Message>,
    val fields: List<Message>? = null,
    @SerializedName("workListForEveryService")
    val allServicesWithWorkList: AllServicesWithWorkList?
)
