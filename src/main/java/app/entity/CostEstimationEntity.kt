/*
 * Carries one priced item from JSON: a code, an amount, and the cost before and after discount.
 */
package app.entity

import com.google.gson.annotations.SerializedName

data class CostEstimationEntity(

	@SerializedName("cost")
	val cost: Float,

	@SerializedName("costAfterDiscount")
	val costAfterDiscount: Float,

	@SerializedName("amount")
	val amount: Int,

	@SerializedName("code")
	val code: String
)
