package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import json.JsonName

@Keep
class EstimateArrivalResponse {

    /**
     * The snake_case JSON keys map to camelCase properties through JsonName.
     */
    @JsonName("geocoded_waypoints")
    var geocodedWaypoints: List<GeocodedWaypoint>? = null

    @JsonName("routes")
    var routes: List<Route>? = null

    @JsonName("status")
    var status: String? = null
}
