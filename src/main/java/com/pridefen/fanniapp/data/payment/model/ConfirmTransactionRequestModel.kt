/*
 * Request body that confirms a transaction with an OTP. Its JSON keys mix capitalized names such
 * as OtpReference with lowercase ones such as username and refNumber, so each key is spelled out
 * with Json.
 */
package com.pridefen.fanniapp.data.payment.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Because type has a default, callers that leave it out still send customerInvoice.
 */
@Keep
data class ConfirmTransactionRequestModel(
    @Json(name = "username")
    val username: String,

    @Json(name = "OtpReference")
    val otpReference: String,

    @Json(name = "OtpValue")
    val otpValue: String,

    @Json(name = "STCPayPmtReference")
    val STCPayPmtReference: String,

    @Json(name = "refNumber")
    val refNumber: String,

    /*
    * type:"customerInvoice"
    * */
    @Json(name = "type")
    val type: String = "customerInvoice",
)
