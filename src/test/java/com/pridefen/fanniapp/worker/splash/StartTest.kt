/*
 * Drives SplashActivity under Robolectric against a StubServer started fresh for each test, whose
 * URL reaches the app through the app.baseUrl system property. A test may first seed the stored
 * USER or the remote-config defaults, then launches the splash and polls, idling the main looper,
 * for the next activity started or the banner or dialog shown. The server's recorded calls show
 * what was requested, and failNext forces one error status on the config call. That status decides
 * among login, how-to-use, the suspended screen, a restart at the splash, and an error with retry.
 */
package com.pridefen.fanniapp.worker.splash

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.splash.view.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The launcher's splash against the stub server, as an installed app starts. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * An empty compose rule launches no activity; it only supplies waitUntil and node finders for
     * whatever Compose content the launched activities show.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The same file and USER key whose entry, in these tests, makes the splash treat the worker as
     * signed in; storeUser writes it and the 401 test checks that it is removed.
     */
    private val prefs = app.getSharedPreferences("APP-Shared-Preferences", Context.MODE_PRIVATE)

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, so baseUrl() has to be read after start to get
        // the real one.
        server = StubServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        // Empty defaults drop any update flags a previous test set, so no update dialog shows
        // unless a test adds one.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    @After
    fun stopServer() {
        server.stop()
        // Clearing the property and the defaults keeps this test's server URL and flags from
        // reaching the next test in the same process.
        System.clearProperty("app.baseUrl")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    private fun storeUser() {
        // The token is issued by the stub server for w1, so calls made with it count as that
        // worker's; commit() writes synchronously, so the entry is there before the splash reads
        // it.
        prefs.edit().putString("USER", """{"token":"${server.tokenFor("w1")}","plainUser":{"_id":"w1"}}""").commit()
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its startup work
     * has begun when this returns.
     */
    private fun <A : Activity> launch(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The next activity the app starts (waiting for the server's answers), by class name. */
    private fun nextScreen(): String {
        var next: Intent? = null
        // Each poll idles the main looper so posted callbacks and delivered server answers run;
        // nextStartedActivity removes the intent it returns, so every call sees only starts not
        // yet taken.
        compose.waitUntil(30_000) {
            shadowOf(getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity
            next != null
        }
        return next!!.component!!.className
    }

    @Test
    fun openApp_noStoredUser_opensLogin() {
        launch(SplashActivity::class.java)

        assertEquals("com.pridefen.fanniapp.worker.login.view.activity.LoginActivity", nextScreen())
        // The worker config endpoint must have been requested even when no user is stored.
        assertTrue(server.calls().any { it.asJsonObject["path"].asString == "/misc/configs/worker" })
    }

    /** A stored user who hasn't been through how-to-use (HOW_TO_USE unset) gets it before home. */
    @Test
    fun openApp_storedUser_opensHowToUseFirst() {
        storeUser()
        launch(SplashActivity::class.java)

        assertEquals("com.pridefen.fanniapp.worker.howtouse.view.activity.HomeHowToUseActivity", nextScreen())
    }

    @Test
    fun configFailure_showsErrorWithRetry_andRetryReachesLogin() {
        // Only the next request to the config path fails, with 500 and this message; the retry's
        // request then gets the normal answer.
        server.failNext("misc/configs/worker", 500, "Server down")
        val splash = launch(SplashActivity::class.java)

        var banner: ViewGroup? = null
        // The error banner is a plain view tagged alerter in the activity's window, not Compose
        // content, so it is looked up in the decor view.
        compose.waitUntil(30_000) {
            shadowOf(getMainLooper()).idle()
            banner = splash.window.decorView.findViewWithTag("alerter")
            banner != null
        }
        // Child 0 is the banner's text, which shows the server's message unchanged; child 1 is the
        // retry button.
        assertEquals("Server down", (banner!!.getChildAt(0) as TextView).text.toString())
        val retry = banner!!.getChildAt(1) as Button
        assertEquals(splash.getString(R.string.retry), retry.text.toString())
        // Nothing is started while the error shows.
        assertNull(shadowOf(app).nextStartedActivity)

        retry.performClick()
        assertEquals("com.pridefen.fanniapp.worker.login.view.activity.LoginActivity", nextScreen())
    }

    @Test
    fun newerForcedVersion_showsUpdateDialog_andDecliningClosesTheApp() {
        // A forced-update flag with a current-version number marked newer makes the splash show a
        // dialog instead of navigating.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("worker_force_update_required" to true, "worker_current_version_number" to 142)
        )
        val splash = launch(SplashActivity::class.java)

        val title = splash.getString(R.string.force_update_dialog_title)
        // The update dialog is Compose content, so it is waited for through the semantics tree.
        compose.waitUntil(30_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(splash.getString(R.string.force_update_dialog_no)).performClick()

        // Declining a forced update finishes the splash without starting any activity.
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun newerOptionalVersion_decliningTheUpdateGoesOnToLogin() {
        // The optional flag shows the same dialog, but declining it lets the normal start
        // continue.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("worker_should_update_enabled" to true, "worker_current_version_number" to 142)
        )
        val splash = launch(SplashActivity::class.java)
        val no = splash.getString(R.string.force_update_dialog_no)
        compose.waitUntil(30_000) { compose.onAllNodesWithText(no).fetchSemanticsNodes().isNotEmpty() }
        // While the dialog is up, no activity has been started.
        assertNull(shadowOf(app).nextStartedActivity)

        compose.onNodeWithText(no).performClick()

        assertEquals("com.pridefen.fanniapp.worker.login.view.activity.LoginActivity", nextScreen())
    }

    @Test
    fun sessionExpired401_dropsTheUser_andRestartsAtTheSplash() {
        storeUser()
        // With a stored user, a 401 on the config call clears USER and starts SplashActivity
        // again, not LoginActivity.
        server.failNext("misc/configs/worker", 401, "Expired")
        launch(SplashActivity::class.java)

        assertEquals(SplashActivity::class.java.name, nextScreen())
        assertNull(prefs.getString("USER", null))
    }

    @Test
    fun suspendedAccount409_opensSuspendedScreen_whoseCallUsOpensWhatsApp() {
        // A 409 on the config call, here with no stored user, routes to the suspended-account
        // screen.
        server.failNext("misc/configs/worker", 409, "Suspended")
        launch(SplashActivity::class.java)
        val suspended = nextScreen()
        assertEquals("com.pridefen.fanniapp.worker.suspended.view.activity.SuspendedAccountActivity", suspended)

        // Robolectric only records the splash's start, so the suspended screen is launched here by
        // the class name taken from that intent.
        val screen = launch(Class.forName(suspended).asSubclass(Activity::class.java))
        compose.onNodeWithText(screen.getString(R.string.account_suspended_title)).assertExists()
        compose.onNodeWithText(screen.getString(R.string.account_suspended_call_us_button_title)).performClick()

        // The call-us button starts an intent whose data is the fixed messaging link; only that
        // URI is checked.
        assertEquals("https://api.whatsapp.com/send/?phone=15555550100", shadowOf(app).nextStartedActivity.data.toString())
    }
}
