package com.pridefen.fanniapp.data.payment.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Both fields are nullable, so callers must allow a missing status or message.
 */
@Keep
data class PaymentOrderResponse(
    @JsonField(name = "status")
    val status: String?,

    @JsonField(name = "message")
    val message: String?,
)
