package com.pridefen.fanniapp.data.payment.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Amount is sent as a string here, unlike the Double in RechargeRequestModel.
 */
@Keep
data class AuthorizeTransactionRequestModel(
    @JsonField(name = "username")
    val username: String,

    @JsonField(name = "amount")
    val amount: String,
)
