/*
 * Splits a response into two lists, motivations and punishments, and both are built from the same
 * item type.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class MotivationsResponseModel(
    @Json(name = "motivations") val motivations: List<MotivationModelItem>,
    @Json(name = "punishments") val punishments: List<MotivationModelItem>
)
