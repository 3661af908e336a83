package com.pridefen.fanniapp.data.notifications.model

import androidx.annotation.Keep
import json.JsonField
import java.util.Date

/**
 * The id comes from key "_id"; createdAt, type and referenceId may be null, clickable never.
 */
@Keep
data class NotificationModel(
    @JsonField(name = "_id")
    val id: String,

    @JsonField(name = "title")
    val title: String,

    @JsonField(name = "createdAt")
    val createdAt: Date?,

    @JsonField(name = "type")
    val type: String?,

    @JsonField(name = "referenceId")
    val referenceId: String?,

    @JsonField(name = "clickable")
    val clickable: Boolean,
)
