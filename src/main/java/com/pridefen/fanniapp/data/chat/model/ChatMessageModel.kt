package com.pridefen.fanniapp.data.chat.model

import androidx.annotation.Keep
import hh.p_2

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments.
 * Readers must handle any property being absent.
 */
@Keep
data class ChatMessageModel(
    @p_2(name = "message") val message: String? = null,
    @p_2(name = "senderName") val senderName: String? = null,
    @p_2(name = "senderId") val senderId: String? = null,
    @p_2(name = "receiverId") val receiverId: String? = null,
    @p_2(name = "date") val date: String? = null,
    @p_2(name = "type") val type: String? = null
)
