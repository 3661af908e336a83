/*
 * Request body for a withdrawal, with the amount as a Double and the mobileNumber as a String.
 */
package com.pridefen.fanniapp.data.payment.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class WithdrawRequestModel(
    @Json(name = "amount")
    val amount: Double,

    @Json(name = "mobileNumber")
    val mobileNumber: String,
)
