/*
 * Body reporting arrival activity for a request as a status string plus an optional delay
 * duration; every field may be null.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UpdateArrivalActivityRequestModel(

    @Json(name = "requestId")
    val requestId: String? = null,

    @Json(name = "status")
    val status: String? = null,

    @Json(name = "delayDuration")
    val delayDuration: DelayDurationModel? = null
)
