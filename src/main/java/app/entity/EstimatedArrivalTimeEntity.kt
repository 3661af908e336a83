/*
 * Gives an estimated arrival as a time number plus a unit; every field is optional.
 */
package app.entity

import com.google.gson.annotations.SerializedName

data class EstimatedArrivalTimeEntity(

	@SerializedName("unit")
	val unit: String? = null,

	@SerializedName("time")
	val time: Int? = null,

	@SerializedName("_id")
	val id: String? = null
)
