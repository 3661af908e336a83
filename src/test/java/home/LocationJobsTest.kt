package home

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.pridefen.fanniapp.worker.base.utils.LocationWorkManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J58: the background location work, built by the App's worker factory, sends the worker's last location. */
@RunWith(RobolectricTestRunner::class)
class LocationJobsTest {
    private lateinit var server: StubServer
    private lateinit var graph: HomeGraph

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        graph = HomeGraph()
        graph.login()
        shadowOf(graph.context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("app.baseUrl")
    }

    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; time = System.currentTimeMillis()
    }

    private fun locationCalls() = server.calls().map { it.asJsonObject }
        .filter { it["method"].asString == "PATCH" && it["path"].asString == "/users/location" }

    private fun awaitLocationCall() {
        val end = System.currentTimeMillis() + 10_000
        while (locationCalls().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The worker factory the App hands WorkManager (AppComponent.injectApp). */
    private fun workerFactory() = (graph.context.applicationContext as Configuration.Provider).workManagerConfiguration.workerFactory

    @Test
    fun j58_locationWorkerSendsTheLastLocation() {
        val manager = graph.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(fix(24.7136, 46.6753))
        val worker = TestListenableWorkerBuilder<LocationWorkManager>(graph.context)
            .setWorkerFactory(workerFactory()).build()

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        awaitLocationCall()

        val body = locationCalls().single()["body"].asJsonObject
        assertEquals("w1", body["userId"].asString)
        assertEquals("24.7136", body["latitude"].asString)
        assertEquals("46.6753", body["longitude"].asString)
    }
}
