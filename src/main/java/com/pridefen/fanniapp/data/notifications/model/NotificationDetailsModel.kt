/*
 * Carries a notification's title and description, which Moshi reads and writes under JSON keys of
 * the same names.
 */
package com.pridefen.fanniapp.data.notifications.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class NotificationDetailsModel(
    @Json(name = "title")
    val title: String,

    @Json(name = "description")
    val description: String,
)
