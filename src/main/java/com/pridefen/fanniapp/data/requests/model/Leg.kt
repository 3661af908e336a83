/*
 * Holds one leg of a route as Moshi maps it from JSON. Every field is nullable and starts as null,
 * so a key missing from the payload leaves its field null. @Keep stops shrinking from removing or
 * renaming the class.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class Leg {
    @Json(name = "distance")
    var distance: ValueModel? = null

    @Json(name = "duration")
    var duration: ValueModel? = null

    @Json(name = "end_address")
    var endAddress: String? = null

    @Json(name = "end_location")
    var endLocation: Location? = null

    @Json(name = "start_address")
    var startAddress: String? = null

    @Json(name = "start_location")
    var startLocation: Location? = null

    @Json(name = "steps")
    var steps: List<Step>? = null

    /**
     * The elements are typed Any, so Moshi yields generic maps, lists or primitives for them.
     */
    @Json(name = "traffic_speed_entry")
    var trafficSpeedEntry: List<Any>? = null

    @Json(name = "via_waypoint")
    var viaWaypoint: List<Any>? = null
}
