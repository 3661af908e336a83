/*
 * Moshi binds the JSON keys status and fields here, and absent keys keep the null or empty-list
 * defaults.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class WorkerInfo(
    @Json(name = "status") var status: String? = null,
    @Json(name = "fields") var fields: List<String>? = listOf()
)
