/*
 * Has the same shape as OverviewPolyline: one nullable string under the points key.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class Polyline {
    @Json(name = "points")
    var points: String? = null
}
