/*
 * Maps the capitalized JSON keys of an authorization reply to camelCase properties.
 * STCPayPmtReference keeps its key's spelling as the property name. ExpiryDuration arrives as a
 * String. OtpReference and STCPayPmtReference are also keys in ConfirmTransactionRequestModel.
 */
package com.pridefen.fanniapp.data.payment.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AuthorizeTransactionResponse(
    @Json(name = "OtpReference")
    val otpReference: String,

    @Json(name = "STCPayPmtReference")
    val STCPayPmtReference: String,

    @Json(name = "ExpiryDuration")
    val expiryDuration: String,

    @Json(name = "RefNum")
    val refNum: String,
)
