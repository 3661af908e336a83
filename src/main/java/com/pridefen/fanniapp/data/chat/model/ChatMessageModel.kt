/*
 * Holds one chat message as Moshi reads it; every field is a nullable string that defaults to
 * null, so absent keys decode as null.
 */
package com.pridefen.fanniapp.data.chat.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ChatMessageModel(
    @Json(name = "message") val message: String? = null,
    @Json(name = "senderName") val senderName: String? = null,
    @Json(name = "senderId") val senderId: String? = null,
    @Json(name = "receiverId") val receiverId: String? = null,
    @Json(name = "date") val date: String? = null,
    @Json(name = "type") val type: String? = null
)
