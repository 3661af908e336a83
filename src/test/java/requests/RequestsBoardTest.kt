package requests

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.LocationManager
import android.os.Looper.getMainLooper
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The requests board on HomeActivity's requests tab (the app's own graph) against the stub server. */
@RunWith(RobolectricTestRunner::class)
class RequestsBoardTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var server: StubServer
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        RequestsGraph().login()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("app.baseUrl")
    }

    /** Waits until the board lists [text], scrolling its list to it. */
    private fun onBoard(text: String) = compose.waitUntil(10_000) {
        shadowOf(getMainLooper()).idle()
        runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text)) }.isSuccess
    }

    private fun newRequest(customer: String) = server.addRequest(JsonObject().apply {
        add("customer", JsonObject().apply { addProperty("_id", "c9"); addProperty("username", "966599999999"); addProperty("name", customer) })
    })

    @Test
    fun j9_boardShowsNewAndActiveRequests_andRefreshes() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        shadowOf(home.get().getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true); setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        }
        home.pause().resume() // location on and permitted (the flag is set on resume): the requests show
        onBoard("Active") // r104, the worker's active request
        onBoard("سارة أحمد") // r103, a new private request

        newRequest("عميل جديد")
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("REFRESH"))
        onBoard("عميل جديد")

        newRequest("عميل ثان")
        home.pause().resume()
        onBoard("عميل ثان")
    }

    @Test
    fun u2_homeRegistersTheKeptPushToken() {
        app.getSharedPreferences("APP-Shared-Preferences", 0).edit().putString("TOKEN", "token-7").commit()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        compose.waitUntil(10_000) {
            shadowOf(getMainLooper()).idle()
            server.calls().any { it.asJsonObject["path"].asString == "/pushNotification/register" &&
                it.asJsonObject["body"].asJsonObject["deviceId"].asString == "token-7" }
        }
    }
}
