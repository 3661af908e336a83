/*
 * Describes one notification entry in JSON. The id comes from the "_id" key. createdAt, type and
 * referenceId may be null, while title and clickable are declared non-null.
 */
package com.pridefen.fanniapp.data.notifications.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.util.Date

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so Moshi can
 * still find them.
 */
@Keep
data class NotificationModel(
    @Json(name = "_id")
    val id: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "createdAt")
    val createdAt: Date?,

    @Json(name = "type")
    val type: String?,

    @Json(name = "referenceId")
    val referenceId: String?,

    @Json(name = "clickable")
    val clickable: Boolean,
)
