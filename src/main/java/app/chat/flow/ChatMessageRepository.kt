/*
 * Implements ChatRepository on top of ChatMessageDataSource. Reads wrap the data source's flow of
 * models in a MessageListFlow, which turns them into entities. Writes copy an entity into a
 * ChatMessageModel and store it under that request's messages node.
 */
package app.chat.flow

import app.chat.remote.ChatMessageDataSource
import app.chat.entity.ChatMessageEntity
import app.chat.repository.ChatRepository
import com.pridefen.fanniapp.data.chat.model.ChatMessageModel

class ChatMessageRepository constructor(private val dataSource: ChatMessageDataSource) :
    ChatRepository {
    override fun loadMessages(requestId: String): MessageListFlow {
        val netWorkDataFlow = dataSource.loadMessages(requestId)
        return MessageListFlow(netWorkDataFlow)
    }

    override fun sendMessage(requestId: String, message: ChatMessageEntity) {
        // isFromMe is not copied, because the stored model has no such field.
        val regMessage = ChatMessageModel(
            message = message.message,
            senderName = message.senderName,
            senderId = message.senderId,
            receiverId = message.receiverId,
            date = message.date,
            type = message.type
        )
        // push() adds a child with a newly generated key, so each send appends a separate message
        // under rootPath/requestId/messages instead of overwriting one.
        dataSource.reference.child(dataSource.rootPath).child(requestId)
            .child("messages").push().setValue(regMessage)
            .addOnSuccessListener { }
    }
}
