package app.chat.remote

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.pridefen.fanniapp.data.chat.model.ChatMessageModel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The chats in Firebase Realtime Database: each request's messages are the pushed children of
 * <rootPath>/<requestPrettyId>/messages.
 */
class ChatMessageDataSource {
    val reference: DatabaseReference = FirebaseDatabase.getInstance().reference
    val rootPath = "chats"

    /** The request's messages, in push order, again after every change, until collection stops. */
    fun loadMessages(requestId: String): Flow<List<ChatMessageModel>> = callbackFlow {
        val messages = reference.child(rootPath).child(requestId).child("messages")
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                trySend(snapshot.children.mapNotNull { it.getValue(ChatMessageModel::class.java) })
            }

            override fun onCancelled(error: DatabaseError) {
                close(error.toException())
            }
        }
        messages.addValueEventListener(listener)
        awaitClose { messages.removeEventListener(listener) }
    }
}
