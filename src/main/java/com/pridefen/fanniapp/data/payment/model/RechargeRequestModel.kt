/*
 * Request body holding only the recharge amount, which is sent as a JSON number.
 */
package com.pridefen.fanniapp.data.payment.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class RechargeRequestModel(
    @Json(name = "amount")
    val amount: Double,
)
