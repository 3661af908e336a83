/*
 * Holds a waypoint's geocoder status, place id and list of types, all nullable and read from
 * snake_case keys.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class GeocodedWaypoint {

    @Json(name = "geocoder_status")
    var geocoderStatus: String? = null

    @Json(name = "place_id")
    var placeId: String? = null

    @Json(name = "types")
    var types: List<String>? = null
}
