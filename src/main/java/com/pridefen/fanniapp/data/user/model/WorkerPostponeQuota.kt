/*
 * Postponement quota whose number defaults to 1 when constructed without one.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class WorkerPostponeQuota(
    @Json(name = "number") val number: Int? = 1
)
