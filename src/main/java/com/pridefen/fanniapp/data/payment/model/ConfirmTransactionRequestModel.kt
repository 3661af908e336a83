package com.pridefen.fanniapp.data.payment.model

import androidx.annotation.Keep
import json.JsonField

/**
 * OtpReference and STCPayPmtReference use the same keys as AuthorizeTransactionResponse; type
 * falls back to "customerInvoice" when omitted.
 */
@Keep
data class ConfirmTransactionRequestModel(
    @JsonField(name = "username")
    val username: String,

    @JsonField(name = "OtpReference")
    val otpReference: String,

    @JsonField(name = "OtpValue")
    val otpValue: String,

    @JsonField(name = "STCPayPmtReference")
    val STCPayPmtReference: String,

    @JsonField(name = "refNumber")
    val refNumber: String,

    /*
    * type:"customerInvoice"
    * */
    @JsonField(name = "type")
    val type: String = "customerInvoice",
)
