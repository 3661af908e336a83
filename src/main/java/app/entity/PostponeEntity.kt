/*
 * A postpone request: its status, a reason and a confirm flag, each nullable.
 */
package app.entity

import com.google.gson.annotations.SerializedName

data class PostponeEntity(

	@SerializedName("requestStatus")
	val requestStatus: String?,

	@SerializedName("reason")
	val reason: String?,

	@SerializedName("confirm")
	val confirm: Boolean?
)
