/*
 * Sends a typed message as a text chat through the view model. It reads the lazily supplied title
 * and ids at send time, not when the action is built.
 */
package app.chat

import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel

class SendMessageAction(
    private val chatViewModel: ChatViewModel,
    private val titleText: Lazy<String>,
    private val conversationId: Lazy<String>,
    private val senderId: Lazy<String>,
    private val  requestId: Lazy<String>
): (String)->Unit {
    override fun invoke(msg: String) {
        chatViewModel.sendChat(titleText.value, msg, conversationId.value,senderId.value , requestId.value, type = "text")
    }
}
