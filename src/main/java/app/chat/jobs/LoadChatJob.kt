/*
 * Loads a chat's messages from the chat service and publishes them as a Resource in the view
 * model's messagesState. The invoke method chains a start step, an error handler and a collector
 * onto the message flow. All three write the same messagesState, so its value follows the latest
 * emission or failure.
 */
package app.chat.jobs

import app.chat.entity.ChatMessageEntity
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class LoadChatJob(
    private val viewModel: ChatViewModel,
    private val chatId: String,
    private val userId: String
) {
    /**
     * onStart runs before the fetch is collected, so messagesState reads Idle until the first list
     * arrives, or Failed when the load fails.
     */
    suspend operator fun invoke() {
        viewModel.requestRepository.chatService.loadMessages(chatId)
            .onStart { LoadChatStartCoroutine(viewModel).invoke() }
            .catch { thrown -> LoadChatErrorHandler(viewModel, thrown).invoke() }
            .collect(LoadChatCollector(viewModel, userId))
    }


    class LoadChatStartCoroutine(private val viewModel: ChatViewModel){
        operator fun invoke(){
            viewModel.messagesState.value = Resource(ResourceStatus.Idle)
        }
    }

    /**
     * Catch sits after onStart, so a throw from the start step also becomes Failed here. A throw
     * inside the collector is downstream and is not caught.
     */
    class LoadChatErrorHandler(private val viewModel: ChatViewModel, private val error: Throwable){
        operator fun invoke(){
            error.printStackTrace()
            viewModel.messagesState.value = Resource(ResourceStatus.Failed, exception = error)
        }
    }

    class LoadChatCollector(private val viewModel: ChatViewModel,private val userId:String):
        FlowCollector<List<ChatMessageEntity>>{

        override suspend fun emit(value: List<ChatMessageEntity>) {

            // Each entity is rebuilt with receiverId cleared and isFromMe set by comparing sender
            // to userId. With userId "u1", a message from "u1" gets true and one from "u2" gets
            // false. An empty list still publishes Succeeded with an empty list.
            val data = value.map {
                ChatMessageEntity(
                    message = it.message,
                    senderName = it.senderName,
                    senderId = it.senderId,
                    receiverId = null,
                    date = it.date,
                    type = it.type,
                    isFromMe = it.senderId == userId
                )
            }

            viewModel.messagesState.value = Resource(ResourceStatus.Succeeded, data)
        }
    }
}
