/*
 * Holds one arrival-history entry parsed by Gson; all four fields are optional strings.
 */
package app.entity

import com.google.gson.annotations.SerializedName

data class ArrivalActivityEntity(

	@SerializedName("status")
	val status: String? = null,

	@SerializedName("updatedAt")
	val updatedAt: String? = null,

	@SerializedName("createdAt")
	val createdAt: String? = null,

	@SerializedName("_id")
	val id: String? = null
)
