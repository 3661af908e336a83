package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import hh.p_2

/**
 * The property option carries the name "maintenance", not its own name. All three price figures
 * are required non-null Doubles.
 */
@Keep
data class OptionGroupModel(
    @p_2(name = "device") val device: DeviceModel?,
    @p_2(name = "maintenance") val option: OptionModel?,
    @p_2(name = "amount") val amount: Int?,
    @p_2(name = "cost") val cost: Double,
    @p_2(name = "costAfterDiscount") val costAfterDiscount : Double,
    @p_2(name = "vat") val vat : Double
)
