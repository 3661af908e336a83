package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import hh.p_2

@Keep
class Leg {
    @p_2(name = "distance")
    var distance: ValueModel? = null

    @p_2(name = "duration")
    var duration: ValueModel? = null

    @p_2(name = "end_address")
    var endAddress: String? = null

    @p_2(name = "end_location")
    var endLocation: Location? = null

    @p_2(name = "start_address")
    var startAddress: String? = null

    @p_2(name = "start_location")
    var startLocation: Location? = null

    @p_2(name = "steps")
    var steps: List<Step>? = null

    /**
     * Elements are typed Any, so their shape is never checked here.
     */
    @p_2(name = "traffic_speed_entry")
    var trafficSpeedEntry: List<Any>? = null

    @p_2(name = "via_waypoint")
    var viaWaypoint: List<Any>? = null
}
