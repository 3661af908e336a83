/*
 * An option with a required code; its name and both costs are nullable strings, not numbers.
 */
package app.entity

import com.google.gson.annotations.SerializedName

data class OptionEntity(

	@SerializedName("code")
	val code: String,

	@SerializedName("name")
	val name: String?,

	@SerializedName("cost")
	val cost: String?,

	@SerializedName("costAfterDiscount")
	val costAfterDiscount: String?
)
