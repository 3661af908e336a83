/*
 * Describes an option by its required code. The name and both costs are nullable strings rather
 * than numbers.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class OptionModel(
    @Json(name = "code") val code: String,
    @Json(name = "name") val name: String?,
    @Json(name = "cost") val cost: String?,
    @Json(name = "costAfterDiscount") val costAfterDiscount : String?
)
