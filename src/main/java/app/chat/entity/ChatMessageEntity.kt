/*
 * One chat message: its text, sender and receiver ids, date, type and direction.
 */
package app.chat.entity

data class ChatMessageEntity(
    val message: String?,
    val senderName: String?,
    val senderId: String?,
    val receiverId: String?,
    val date: String?,
    val type: String?,
    val isFromMe: Boolean,
)
