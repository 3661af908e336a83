/*
 * Holds an arrival status, its createdAt and updatedAt timestamps as raw strings, and an id read
 * from the JSON key "_id". Every field is mutable and defaults to null.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ArrivalActivityModel(
    @Json(name = "status") var status: String? = null,
    @Json(name = "updatedAt") var updatedAt: String? = null,
    @Json(name = "createdAt") var createdAt: String? = null,
    @Json(name = "_id") var id: String? = null
)
