/*
 * Turns a flow of ChatMessageModel lists into a flow of ChatMessageEntity lists. collect wraps the
 * downstream collector in a MessageListCollector and passes that to upstream, so each list
 * upstream emits is mapped field by field and emitted again. Nothing runs until someone collects.
 */
package app.chat.flow

import app.chat.entity.ChatMessageEntity
import com.pridefen.fanniapp.data.chat.model.ChatMessageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageListFlow constructor(private val upstream: Flow<List<ChatMessageModel>>) :
    Flow<List<ChatMessageEntity>> {
    override suspend fun collect(collector: FlowCollector<List<ChatMessageEntity>>) {
        upstream.collect(MessageListCollector(collector))
    }

    class MessageListCollector constructor(private val downstream: FlowCollector<List<ChatMessageEntity>>) :
        FlowCollector<List<ChatMessageModel>> {
        override suspend fun emit(value: List<ChatMessageModel>) {
            // Every mapped entity gets isFromMe set to false, because the model has no such field
            // to copy from.
            val result = value.map {
                ChatMessageEntity(
                    message = it.message,
                    senderName = it.senderName,
                    senderId = it.senderId,
                    receiverId = it.receiverId,
                    date = it.date,
                    type = it.type,
                    isFromMe = false,
                )
            }
            downstream.emit(result)
        }
    }
}
