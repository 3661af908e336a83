/*
 * Describes a postponement with a request status, a reason and a confirm flag, all of them
 * nullable.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PostponeModel(
    @Json(name = "requestStatus") val requestStatus: String?,
    @Json(name = "reason") val reason: String?,
    @Json(name = "confirm") val confirm: Boolean?
)
