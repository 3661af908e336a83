package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import json.JsonName

@Keep
class EstimatedArrivalTimeModel {
    /**
     * The JSON key _id maps to the Kotlin property id.
     */
    @JsonName("_id")
    var id: String? = null

    @JsonName("time")
    var time: Int? = null

    @JsonName("unit")
    var unit: String? = null
}
