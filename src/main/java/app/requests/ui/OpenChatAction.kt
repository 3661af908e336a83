/*
 * Serves as a click callback that opens the chat screen for a request, with the signed-in user as
 * sender.
 */
package app.requests.ui

import android.app.Activity
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.requests.chat.activity.ChatActivity
import app.entity.FenranoRequestEntity as RequestEntity

class OpenChatAction(private val userViewModel: UserViewModel, private val activity: Activity, private val item: RequestEntity) : () -> Unit {
    override fun invoke() {
        // Does nothing when no user is loaded; a request without a customer passes a null
        // recipient id.
        userViewModel.user.value?.let { user ->
            val prettyID = this.item.prettyId.toString()
            val customer = this.item.customer
            val recipientId = customer?.id
            val senderId = user.id
            val senderName = user.name
            ChatActivity.start(this.activity, prettyID, senderName, senderId, recipientId)
        }
    }
}
