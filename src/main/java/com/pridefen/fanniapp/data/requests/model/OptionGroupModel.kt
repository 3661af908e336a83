/*
 * Groups a device or a maintenance option with an amount and its pricing. Cost, cost after
 * discount and VAT are non-null doubles.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class OptionGroupModel(
    @Json(name = "device") val device: DeviceModel?,
    @Json(name = "maintenance") val option: OptionModel?,
    @Json(name = "amount") val amount: Int?,
    @Json(name = "cost") val cost: Double,
    @Json(name = "costAfterDiscount") val costAfterDiscount : Double,
    @Json(name = "vat") val vat : Double
)
