/*
 * Holds the points string of a route's overview polyline, which stays null when the key is absent.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class OverviewPolyline {
    @Json(name = "points")
    var points: String? = null
}
