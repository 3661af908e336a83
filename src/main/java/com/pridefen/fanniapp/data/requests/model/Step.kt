/*
 * Moshi fills one step from snake_case JSON, decoding distance and duration as ValueModel and both
 * endpoints as Location; absent keys leave null.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class Step {

    @Json(name = "distance")
    var distance: ValueModel? = null

    @Json(name = "duration")
    var duration: ValueModel? = null

    @Json(name = "end_location")
    var endLocation: Location? = null

    /**
     * Decoded as a plain string; no markup is parsed here.
     */
    @Json(name = "html_instructions")
    var htmlInstructions: String? = null

    @Json(name = "maneuver")
    var maneuver: String? = null

    @Json(name = "polyline")
    var polyline: Polyline? = null

    @Json(name = "start_location")
    var startLocation: Location? = null

    @Json(name = "travel_mode")
    var travelMode: String? = null

}
