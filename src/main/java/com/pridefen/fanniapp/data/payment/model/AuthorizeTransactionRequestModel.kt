/*
 * Request body made of a username and an amount. Here the amount is a String, whereas the recharge
 * and withdraw bodies use a Double.
 */
package com.pridefen.fanniapp.data.payment.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AuthorizeTransactionRequestModel(
    @Json(name = "username")
    val username: String,

    @Json(name = "amount")
    val amount: String,
)
