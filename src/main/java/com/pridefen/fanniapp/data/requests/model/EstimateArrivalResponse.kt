package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class EstimateArrivalResponse {

    /**
     * The snake_case JSON keys map to camelCase properties through @Json.
     */
    @Json(name = "geocoded_waypoints")
    var geocodedWaypoints: List<GeocodedWaypoint>? = null

    @Json(name = "routes")
    var routes: List<Route>? = null

    @Json(name = "status")
    var status: String? = null
}
