package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import hh.p_2

/**
 * Holds the same single nullable points field as OverviewPolyline, but is kept as a separate type.
 */
@Keep
class Polyline {
    @p_2(name = "points")
    var points: String? = null
}
