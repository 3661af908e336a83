/*
 * Groups a cost and its discounted cost as Float values with an integer amount and a code, all
 * non-null.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CostEstimationModel(
    @Json(name = "cost") val cost: Float,
    @Json(name = "costAfterDiscount") val costAfterDiscount: Float,
    @Json(name = "amount") val amount: Int,
    @Json(name = "code") val code: String
)
