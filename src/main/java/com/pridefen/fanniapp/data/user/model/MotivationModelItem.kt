/*
 * Holds one entry's title, counter, upper limit and action text, and isMotivation stays true
 * unless the JSON supplies a value for it.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class MotivationModelItem(
    @Json(name = "title") val title: String,
    @Json(name = "counter") val counter: Int,
    @Json(name = "upperLimit") val upperLimit: Int,
    @Json(name = "actionText") val actionText: String,
    @Json(name = "isMotivation") val isMotivation: Boolean = true
)
