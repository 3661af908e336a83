/*
 * Moshi fills one route from JSON, renaming snake_case keys to camelCase properties; each field
 * stays null when its key is absent.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class Route {

    @Json(name = "bounds")
    var bounds: Bounds? = null

    @Json(name = "copyrights")
    var copyrights: String? = null

    @Json(name = "legs")
    var legs: List<Leg>? = null

    @Json(name = "overview_polyline")
    var overviewPolyline: OverviewPolyline? = null

    @Json(name = "summary")
    var summary: String? = null

    /**
     * Elements are typed Any, so Moshi decodes them as untyped maps, lists, strings or numbers.
     */
    @Json(name = "warnings")
    var warnings: List<Any>? = null

    @Json(name = "waypoint_order")
    var waypointOrder: List<Any>? = null

}
