package app.chat.repository

import app.chat.entity.ChatMessageEntity
import kotlinx.coroutines.flow.Flow

/** A request's chat: its messages as they change, and sending one. */
interface ChatRepository {
    fun loadMessages(requestId: String): Flow<List<ChatMessageEntity>>

    fun sendMessage(requestId: String, message: ChatMessageEntity)
}
