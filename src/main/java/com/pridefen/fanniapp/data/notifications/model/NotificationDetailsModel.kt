package com.pridefen.fanniapp.data.notifications.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Kept through code shrinking; each wire key equals its property name, and neither may be null.
 */
@Keep
data class NotificationDetailsModel(
    @JsonField(name = "title")
    val title: String,

    @JsonField(name = "description")
    val description: String,
)
