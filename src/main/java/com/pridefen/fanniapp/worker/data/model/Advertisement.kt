package com.pridefen.fanniapp.worker.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Gson and Moshi fill id from the JSON "_id" key; other fields may be null.
 */
data class Advertisement(
        @SerializedName("_id") @Json(name = "_id") val id: String,
        val title: String?,
        val description: String?,
        val imageUrl: String?,
        val externalUrl: String?,
        val active: Boolean?
)
