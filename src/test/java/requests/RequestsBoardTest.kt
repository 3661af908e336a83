package requests

import android.Manifest
import android.app.Application
import android.os.Looper.getMainLooper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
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

/** HomeActivity (the app's own graph) against the stub server. */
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
