package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import hh.p_2

/**
 * Same shape as Polyline. The points String is kept as-is, with no decoding here.
 */
@Keep
class OverviewPolyline {
    @p_2(name = "points")
    var points: String? = null
}
