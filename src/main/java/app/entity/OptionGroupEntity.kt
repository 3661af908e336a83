/*
 * Links an optional device and option with an amount and Double prices.
 */
package app.entity

import com.google.gson.annotations.SerializedName

/**
 * Unlike in OptionEntity, the costs and VAT here are non-null Doubles.
 */
data class OptionGroupEntity(

	@SerializedName("device")
	val device: DeviceEntity?,

	@SerializedName("option")
	val option: OptionEntity?,

	@SerializedName("amount")
	val amount: Int?,

	@SerializedName("cost")
	val cost: Double,

	@SerializedName("costAfterDiscount")
	val costAfterDiscount: Double,

	@SerializedName("vat")
	val vat: Double
)
