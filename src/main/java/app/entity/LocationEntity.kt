/*
 * A map point whose latitude and longitude are optional strings, not numbers.
 */
package app.entity

import com.google.gson.annotations.SerializedName

data class LocationEntity(

	@SerializedName("latitude")
	val latitude: String? = null,

	@SerializedName("longitude")
	val longitude: String? = null
)
