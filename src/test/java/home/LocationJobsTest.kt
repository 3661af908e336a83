/*
 * Covers HomeActivity's permission flow and location reporting under Robolectric, with StubSession
 * signing in w1 and granting notification and fine-location permissions before each test. Fixes
 * are pushed through the shadow LocationManager, and sent reads back the bodies of PATCH
 * /users/location calls recorded by the stub server, waiting until the n-th has arrived.
 * Permission answers are fed in through the activity's dispatchActivityResult with the system's
 * request key and extras, so the activity's permission callbacks run as they would on a device.
 * The worker test builds LocationWorkManager through the application's WorkManager worker factory
 * and runs doWork directly.
 */
package home

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationManager
import android.os.Looper.getMainLooper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.platform.app.InstrumentationRegistry
import com.pridefen.fanniapp.worker.R
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.pridefen.fanniapp.worker.base.utils.LocationWorkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import util.StubSession

/** HomeActivity's permission requests with the location explanation, its location fixes and the background work (built by the App's worker factory) send the worker's location. */
@RunWith(RobolectricTestRunner::class)
class LocationJobsTest {
    /**
     * The compose rule runs inside StubSession's rule, which has the default order.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    @get:Rule val session = StubSession(compose)

    @Before
    fun setUp() {
        session.signIn()
        session.grant(POST_NOTIFICATIONS, ACCESS_FINE_LOCATION)
    }

    /**
     * Listeners registered with the shadow LocationManager get the fix, and it also becomes the
     * last known location that the worker test relies on.
     */
    private fun fix(lat: Double, lng: Double) = shadowOf(session.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })

    /** The n-th location the server took, as userId, latitude, longitude. */
    private fun sent(n: Int): List<String> {
        // Waits for at least n calls, so n counts from 1 and the n-th sits at index n - 1; values
        // are compared as strings, so 24.7136 must arrive as that text.
        session.until { session.calls("PATCH", "/users/location").size >= n }
        val body = session.calls("PATCH", "/users/location")[n - 1]["body"].asJsonObject
        return listOf("userId", "latitude", "longitude").map { body[it].asString }
    }

    /** The user allows (or, not [granted], denies) [permission], which the activity asked for last: the system's answer, as it hands it back. */
    private fun allow(home: Activity, permission: String, granted: Boolean = true) {
        // Waits until the activity's latest permission request includes this permission, since the
        // request is made some time after launch.
        session.until { shadowOf(home).lastRequestedPermission?.requestedPermissions?.contains(permission) == true }
        val asked = shadowOf(home).lastRequestedPermission
        // Granting in the shadow first makes later permission checks agree with the granted answer
        // delivered below.
        if (granted) session.grant(permission)
        // The extras match what the system returns for a permission request: the names that were
        // asked and one result code.
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(if (granted) PERMISSION_GRANTED else PERMISSION_DENIED))
        // dispatchActivityResult isn't public, hence reflection; the who string starting with
        // @android:requestPermissions: is the one Activity uses for permission results, so the
        // answer reaches the launcher waiting under the request's own code.
        ReflectionHelpers.callInstanceMethod<Unit>(home, "dispatchActivityResult", from(String::class.java, "@android:requestPermissions:"),
            from(Int::class.java, asked.requestCode), from(Int::class.java, Activity.RESULT_OK), from(Intent::class.java, answer), from(String::class.java, "answer"))
    }

    @Test
    fun notificationsThenLocationAskedInTurn_thenFixesSent() {
        // Both permissions start denied, so the activity has to ask for each.
        shadowOf(session.app).denyPermissions(POST_NOTIFICATIONS, ACCESS_FINE_LOCATION)
        // The fix is in place before home opens, so it can be sent as soon as location is allowed.
        fix(24.7136, 46.6753)
        val home = session.openHome()
        // Notifications are asked first; the location explanation appears only after that answer.
        allow(home, POST_NOTIFICATIONS)
        // The explanation first, then the location permission
        session.until { session.shows(home.getString(R.string.gps_explanation_dialog_title)) }
        // Accepting the explanation is what makes the activity ask for fine location.
        compose.onNodeWithText(home.getString(R.string.accept)).performClick()
        allow(home, ACCESS_FINE_LOCATION)
        assertEquals(listOf("w1", "24.7136", "46.6753"), sent(1))
    }

    @Test
    fun deniedNotificationsStillLeadToTheLocationPermission() {
        shadowOf(session.app).denyPermissions(POST_NOTIFICATIONS, ACCESS_FINE_LOCATION)
        val home = session.openHome()
        // A denied notifications answer still moves on to the location explanation.
        allow(home, POST_NOTIFICATIONS, granted = false)
        session.until { session.shows(home.getString(R.string.gps_explanation_dialog_title)) }
    }

    @Test
    fun foregroundFixesSentForTheWorker_locationWorkScheduled() {
        fix(24.7136, 46.6753)
        session.openHome()
        assertEquals(listOf("w1", "24.7136", "46.6753"), sent(1))
        fix(24.7236, 46.6853) // an update over 50 m on
        assertEquals(listOf("w1", "24.7236", "46.6853"), sent(2))
        // single() fails if the unique name location_worker holds more or fewer than one entry.
        val work = WorkManager.getInstance(session.app).getWorkInfosForUniqueWork("location_worker").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }

    @Test
    fun aCancelledPermissionRequestGrantsNothing() {
        // Only location is denied, so the explanation shows first.
        shadowOf(session.app).denyPermissions(ACCESS_FINE_LOCATION)
        val home = session.openHome()
        session.until { session.shows(home.getString(R.string.gps_explanation_dialog_title)) }
        compose.onNodeWithText(home.getString(R.string.accept)).performClick()
        // The request has to exist before it can be answered.
        session.until { shadowOf(home).lastRequestedPermission != null }
        // An interrupted request comes back with no permissions and no results.
        ReflectionHelpers.callInstanceMethod<Unit>(home, "dispatchActivityResult", from(String::class.java, "@android:requestPermissions:"),
            from(Int::class.java, shadowOf(home).lastRequestedPermission.requestCode), from(Int::class.java, Activity.RESULT_CANCELED),
            from(Intent::class.java, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf<String>())
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf())), from(String::class.java, "cancelled"))
        // A fix after the cancelled answer must not be reported.
        fix(24.7136, 46.6753)
        // Idling the main looper lets any location callback run before checking that no PATCH went
        // out.
        shadowOf(getMainLooper()).idle()
        assertTrue(session.calls("PATCH", "/users/location").isEmpty())
    }

    @Test
    fun fixesSentAgainAfterTheAppIsLeftAndReopened() {
        fix(24.7136, 46.6753)
        val home = session.openHome()
        assertEquals(listOf("w1", "24.7136", "46.6753"), sent(1))
        // Pausing and resuming through instrumentation acts as leaving and returning; the next fix
        // must still be sent, so updates start again with the activity.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(home); callActivityOnResume(home) }
        fix(24.7236, 46.6853)
        assertEquals(listOf("w1", "24.7236", "46.6853"), sent(2))
    }

    @Test
    fun locationWorkerSendsTheLastLocation() {
        fix(24.7136, 46.6753)
        // The factory comes from the application's Configuration.Provider, so the worker is built
        // with the same dependencies as when WorkManager creates it.
        val worker = TestListenableWorkerBuilder<LocationWorkManager>(session.app)
            .setWorkerFactory((session.app as Configuration.Provider).workManagerConfiguration.workerFactory).build()

        // doWork is a suspend function, hence runBlocking; with no activity open, it must succeed
        // and send the last fix set above.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertEquals(listOf("w1", "24.7136", "46.6753"), sent(1))
    }
}
