package more

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper.getMainLooper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import com.pridefen.fanniapp.worker.pushnotification.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 12: a push handed to the app's messaging service as FCM delivers it. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    private fun deliver(vararg data: Pair<String, String>): Notification {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
        data.forEach { intent.putExtra(it.first, it.second) }
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        shadowOf(getMainLooper()).idle()
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    @Test
    fun push_showsItsTextAndRefreshesTheBoard() {
        var refresh = false
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { refresh = intent.getBooleanExtra("REFRESH", false) }
        }, IntentFilter("REFRESH"))

        val notification = deliver("textEn" to "A new request near you", "message" to "طلب جديد")

        assertEquals("A new request near you", notification.extras.getString(Notification.EXTRA_TEXT))
        assertTrue(refresh)
    }

    @Test
    fun chatPush_opensHomeWithTheChatKey() {
        val notification = deliver("senderId" to "c1", "message" to "مرحبا")

        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opens.component!!.className)
        assertTrue(opens.getBooleanExtra("CHAT_KEY", false))
    }

    @Test
    fun newToken_isKept() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("token-2")
        Thread.sleep(300)
        assertEquals("token-2", app.getSharedPreferences("APP-Shared-Preferences", 0).getString("TOKEN", null))
    }
}
