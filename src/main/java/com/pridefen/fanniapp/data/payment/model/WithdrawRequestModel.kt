package com.pridefen.fanniapp.data.payment.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Both fields are required; amount is a Double, mobileNumber a string.
 */
@Keep
data class WithdrawRequestModel(
    @JsonField(name = "amount")
    val amount: Double,

    @JsonField(name = "mobileNumber")
    val mobileNumber: String,
)
