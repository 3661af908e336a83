/*
 * Wraps a single optional payment status string from JSON.
 */
package app.entity

import com.google.gson.annotations.SerializedName

data class PaymentStatusEntity(

	@SerializedName("status")
	val status: String?
)
