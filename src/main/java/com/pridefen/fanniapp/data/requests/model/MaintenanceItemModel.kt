/*
 * Pairs a maintenance code with an integer amount. Both JSON fields are required and non-null.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class MaintenanceItemModel(
    @Json(name = "code") val code: String,
    @Json(name = "amount") val amount: Int
) {
    companion object
}
