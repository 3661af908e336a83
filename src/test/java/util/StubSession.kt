package util

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper.getMainLooper
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The stub server for one test, the app pointed at it (app.baseUrl, app.directionsUrl), and the
 * ways a job test reaches the app: a worker signed in as the app keeps it (USER in its preferences),
 * HomeActivity started as the launcher's chain starts it, waits that let the main looper run.
 */
class StubSession(private val compose: ComposeTestRule) : ExternalResource() {
    lateinit var server: StubServer
    val app: Application = ApplicationProvider.getApplicationContext()
    val prefs get() = app.getSharedPreferences("APP-Shared-Preferences", Context.MODE_PRIVATE)

    private var applier: ObserverHandle? = null

    override fun before() {
        // State written outside a snapshot (the view models' background loads) reaches the screens
        // once the main looper applies it. Compose's own applier starts once a JVM, on the first
        // test's main looper; in a later test of the same JVM it may not run, and Compose then
        // never goes idle (the global snapshot keeps pending changes). This one runs each test;
        // what was written since the last test ended is applied now, before the compose rule
        // (the inner rule, order 1) waits for idle at its start.
        val main = Handler(getMainLooper())
        applier = Snapshot.registerGlobalWriteObserver { main.post { Snapshot.sendApplyNotifications() } }
        Snapshot.sendApplyNotifications()
        server = StubServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        System.setProperty("app.directionsUrl", server.baseUrl())
    }

    override fun after() {
        endActivities()
        applier?.dispose()
        server.stop()
        System.clearProperty("app.baseUrl")
        System.clearProperty("app.directionsUrl")
    }

    /**
     * Pauses, stops and destroys every activity the test left open: their compositions and view
     * models end, so their animations and background loads don't go on into a later test.
     */
    private fun endActivities() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        for (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED)) {
            monitor.getActivitiesInStage(stage).toList().forEach {
                if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(it)
                if (stage != Stage.STOPPED && stage != Stage.CREATED) instrumentation.callActivityOnStop(it)
                instrumentation.callActivityOnDestroy(it)
            }
        }
        shadowOf(getMainLooper()).idle()
    }

    /** The user as the app's login stores it; the worker's photo from this machine, so nothing leaves it. */
    fun signIn(id: String = "w1") {
        server.worker(id).addProperty("picURL", server.baseUrl() + "_stub/ad.jpg")
        prefs.edit().putString("USER", """{"token":"${server.tokenFor(id)}","plainUser":${server.state().plainUser(server.worker(id))}}""").commit()
    }

    fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    /** HomeActivity, created, started and resumed. */
    fun openHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * The signed-in worker's requests board: the cancel and call flags on, location on (or off) with a
     * fix near the seeded requests, then HomeActivity, resumed once more (it sets the location flag
     * the board's items need on resume, and its first resume comes before its view models).
     */
    fun openBoard(locationOn: Boolean = true): HomeActivity {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(
            "feature_flag_worker_cancel_request_enabled" to true, "feature_flag_call_enabled" to true))
        signIn()
        grant(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(locationOn); setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn)
            simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 24.70; longitude = 46.70; time = System.currentTimeMillis() })
        }
        return openHome().also { InstrumentationRegistry.getInstrumentation().callActivityOnResume(it) }
    }

    /** Waits for [condition], up to 30 s: on a loaded machine a screen or a player can take over 10 s. */
    fun until(timeoutMillis: Long = 30_000, condition: () -> Boolean) =
        compose.waitUntil(timeoutMillis) { shadowOf(getMainLooper()).idle(); condition() }

    fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The requests the server took, as {method, path, query, token, body}. */
    fun calls(method: String, path: String): List<JsonObject> = server.calls().map { it.asJsonObject }
        .filter { it["method"].asString == method && it["path"].asString == path }
}
