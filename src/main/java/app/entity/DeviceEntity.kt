/*
 * Describes a device by its required code, with an optional name and url.
 */
package app.entity

import com.google.gson.annotations.SerializedName

data class DeviceEntity(

	@SerializedName("code")
	val code: String,
	@SerializedName("name")
	val name: String?,

	@SerializedName("url")
	val url: String?
)
