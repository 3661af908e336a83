/*
 * Holds a mutable arrival estimate: an id from the JSON key "_id", an integer time and a unit.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class EstimatedArrivalTimeModel {
    @Json(name = "_id")
    var id: String? = null

    @Json(name = "time")
    var time: Int? = null

    @Json(name = "unit")
    var unit: String? = null
}
