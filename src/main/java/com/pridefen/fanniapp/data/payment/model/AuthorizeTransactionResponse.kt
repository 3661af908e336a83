package com.pridefen.fanniapp.data.payment.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Wire keys are capitalised, so each property names its key; none may be null.
 */
@Keep
data class AuthorizeTransactionResponse(
    @JsonField(name = "OtpReference")
    val otpReference: String,

    @JsonField(name = "STCPayPmtReference")
    val STCPayPmtReference: String,

    @JsonField(name = "ExpiryDuration")
    val expiryDuration: String,

    @JsonField(name = "RefNum")
    val refNum: String,
)
