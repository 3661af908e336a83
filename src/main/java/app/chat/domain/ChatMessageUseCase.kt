package app.chat.domain

import app.chat.flow.ChatMessageRepository

/** The chat use case ChatViewModel holds; it reaches the messages through [chatService]. */
class ChatMessageUseCase(val chatService: ChatMessageRepository)
