/*
 * Reply to a payment order. Both status and message are nullable, so either one may be absent or
 * null.
 */
package com.pridefen.fanniapp.data.payment.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PaymentOrderResponse(
    @Json(name = "status")
    val status: String?,

    @Json(name = "message")
    val message: String?,
)
