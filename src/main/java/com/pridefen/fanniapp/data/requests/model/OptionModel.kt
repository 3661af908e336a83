package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import hh.p_2

/**
 * Prices here are nullable Strings, unlike the Doubles in OptionGroupModel. Only code is required.
 */
@Keep
data class OptionModel(
    @p_2(name = "code") val code: String,
    @p_2(name = "name") val name: String?,
    @p_2(name = "cost") val cost: String?,
    @p_2(name = "costAfterDiscount") val costAfterDiscount : String?
)
