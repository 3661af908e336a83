package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import hh.p_2

/**
 * A missing lat or lng stays null rather than becoming zero.
 */
@Keep
class Location {
    @p_2(name = "lat")
    var lat: Double? = null

    @p_2(name = "lng")
    var lng: Double? = null
}
