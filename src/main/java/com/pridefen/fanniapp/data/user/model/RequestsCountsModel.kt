package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.p_2

/**
 * The counts are non-null and default to 0, but they are mutable. Changing one alters equals and
 * hashCode.
 */
@Keep
data class RequestsCountsModel(
    @p_2(name = "canceled")
    var canceled: Int = 0,

    @p_2(name = "done")
    var done: Int = 0,

    @p_2(name = "active")
    var active: Int = 0,

    @p_2(name = "reviewed")
    var reviewed: Int = 0,

    @p_2(name = "postponed")
    var postponed: Int = 0,

    @p_2(name = "totalDoneRequests")
    var totalDoneRequests: Int = 0
)
