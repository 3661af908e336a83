/*
 * Pairs a required code with an integer amount, both non-null.
 */
package app.entity

import com.google.gson.annotations.SerializedName

data class MaintenanceItemEntity(

	@SerializedName("code")
	val code: String,

	@SerializedName("amount")
	val amount: Int
)
