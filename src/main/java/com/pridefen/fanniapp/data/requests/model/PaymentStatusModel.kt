/*
 * Wraps a single nullable status string for a payment.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PaymentStatusModel(
    @Json(name = "status")
    val status: String?
)
