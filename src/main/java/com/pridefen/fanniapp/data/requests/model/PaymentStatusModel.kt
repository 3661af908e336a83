package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import hh.p_2

/**
 * status is a nullable String, and no set of allowed values is enforced here.
 */
@Keep
data class PaymentStatusModel(
    @p_2(name = "status")
    val status: String?
)
