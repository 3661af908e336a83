/*
 * Feeds data messages straight to MyFirebaseMessagingService and checks four results: the
 * notification it posts, the local REFRESH broadcast, the intent the notification opens, and the
 * token it keeps. deliver starts the service with the messaging action and flat string extras,
 * drains the main looper, and returns the one notification posted. The chat test then opens
 * HomeActivity with that notification's intent and follows it on to ChatActivity.
 */
package more

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Looper.getMainLooper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import com.pridefen.fanniapp.worker.pushnotification.MyFirebaseMessagingService
import com.pridefen.fanniapp.worker.requests.chat.activity.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.StubSession

/** A push handed to the app's messaging service as FCM delivers it; a chat push's notification opens home, which opens the chat. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    @get:Rule val session = StubSession(compose)
    private val app: Context = ApplicationProvider.getApplicationContext()

    /**
     * Each pair becomes a string extra on the intent, which the service reads as the message's
     * data.
     */
    private fun deliver(vararg data: Pair<String, String>): Notification {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
        data.forEach { intent.putExtra(it.first, it.second) }
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        // Work the service posts to the main thread runs only when the paused looper is drained.
        shadowOf(getMainLooper()).idle()
        // single throws unless exactly one notification was posted.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    @Test
    fun push_showsItsTextAndRefreshesTheBoard() {
        var refresh = false
        // The receiver is registered before the push, so the broadcast the service sends is
        // caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { refresh = intent.getBooleanExtra("REFRESH", false) }
        }, IntentFilter("REFRESH"))

        val notification = deliver("textEn" to "A new request near you", "message" to "طلب جديد")

        // The notification's text comes from the textEn value, not from message.
        assertEquals("A new request near you", notification.extras.getString(Notification.EXTRA_TEXT))
        assertTrue(refresh)
    }

    @Test
    fun chatPush_opensHomeWithTheChatKey_whichOpensTheActiveRequestsChat() {
        val notification = deliver("senderId" to "c1", "message" to "مرحبا")

        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opens.component!!.className)
        assertTrue(opens.getBooleanExtra("CHAT_KEY", false))

        // Home started by the notification, the chat on, its rules agreed to for r104 (so only the key opens it)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("feature_flag_chat_enabled" to true))
        // commit writes the value at once, before home reads the request id.
        session.prefs.edit().putString("REQUEST_ID", "104").commit()
        session.signIn()
        session.grant(POST_NOTIFICATIONS, ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply { setLocationEnabled(true); setProviderEnabled(GPS_PROVIDER, true) }
        // Home is built with the notification's own intent, so it sees CHAT_KEY just as it would
        // after a tap on the notification.
        val home = Robolectric.buildActivity(HomeActivity::class.java, opens).setup().get()
        // Waits until home has started some activity; peek leaves the intent queued for the read
        // below.
        session.until { shadowOf(home).peekNextStartedActivity() != null }
        val chat = shadowOf(home).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The push's senderId c1 becomes the receiver, the signed-in worker w1 becomes the sender,
        // and the kept REQUEST_ID 104 becomes the pretty id.
        assertEquals(listOf("104", "w1", "c1"), listOf("PRETTY_ID", "SENDER_ID", "RECEIVER_ID").map { chat.getStringExtra(it) })
    }

    @Test
    fun newToken_isKept() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("token-2")
        // The token is read after a fixed 300 ms, which gives onNewToken's write time to land.
        Thread.sleep(300)
        // Mode 0 is MODE_PRIVATE.
        assertEquals("token-2", app.getSharedPreferences("APP-Shared-Preferences", 0).getString("TOKEN", null))
    }
}
