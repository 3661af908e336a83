package com.pridefen.fanniapp.data.payment.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Amount is a Double here, not a string as in AuthorizeTransactionRequestModel.
 */
@Keep
data class RechargeRequestModel(
    @JsonField(name = "amount")
    val amount: Double,
)
