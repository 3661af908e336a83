/*
 * Holds per-status request counts, each defaulting to 0 when its key is absent.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Properties are var, so counts stay editable after parsing, unlike the read-only rating models.
 */
@Keep
data class RequestsCountsModel(
    @Json(name = "canceled")
    var canceled: Int = 0,

    @Json(name = "done")
    var done: Int = 0,

    @Json(name = "active")
    var active: Int = 0,

    @Json(name = "reviewed")
    var reviewed: Int = 0,

    @Json(name = "postponed")
    var postponed: Int = 0,

    @Json(name = "totalDoneRequests")
    var totalDoneRequests: Int = 0
)
