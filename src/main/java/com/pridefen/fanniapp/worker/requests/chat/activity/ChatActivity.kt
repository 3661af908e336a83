/*
 * Opens the chat screen: start() puts the four nullable strings into an Intent under fixed extra
 * keys and launches this activity from the calling one, and onCreate shows a Compose navigation
 * host as the content.
 */
package com.pridefen.fanniapp.worker.requests.chat.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.compose.rememberNavController
import app.chat.ui.AppNavHostKt
import app.settings.SettingsActivity

class ChatActivity : SettingsActivity() {
    companion object Launcher {
        const val DEFAULT_MODE = 0x00

        fun start(
            context: Activity,
            prettyId: String?,
            senderName: String?,
            senderId: String?,
            receiverId: String?,
        ) {
            // A null argument is stored as a null extra, and any reader must use these exact key
            // strings.
            Intent(context, ChatActivity::class.java).apply {
                putExtra("PRETTY_ID", prettyId)
                putExtra("SENDER_NAME", senderName)
                putExtra("SENDER_ID", senderId)
                putExtra("RECEIVER_ID", receiverId)
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeContent {
            AppNavHostKt.AppNavHost(rememberNavController())
        }
    }
}
