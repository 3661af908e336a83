/*
 * Builds the user and requests repositories by hand with real ServiceBuilder clients and a
 * SharedPreferences-backed TokenStore. They talk to a StubServer on a free port, whose url goes
 * into the app.baseUrl system property. The server starts before and stops after each test. Tests
 * that need a token log in first, so the stored login response is carried into later calls. get
 * reads a repository flow's first value, failure catches AppException, and the assertions check
 * the server's recorded calls or its stored request. One test instead round-trips a WorkerInfo
 * through Java serialization.
 */
package app.data

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.launch.SplashLauncher
import app.launch.SuspendedAccountLauncher
import app.model.AppException
import app.network.ServiceBuilder
import app.network.TokenStore
import app.requests.data.RequestsRepositoryImpl
import app.requests.datasource.RequestsRemoteDataSource
import app.settings.AppInfo
import app.storage.UserLocalDataSource
import app.support.SupportHelper
import app.support.WorkerAnalytics
import app.user.api.UserApi
import app.user.flow.UserRepositoryImpl
import app.useractions.ProfileSessionExpiredAction
import app.useractions.ProfileTokenRefreshAction
import com.pridefen.fanniapp.worker.data.model.Location
import com.pridefen.fanniapp.worker.data.model.WorkerInfo
import com.pridefen.fanniapp.worker.data.model.WorkerLevel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import user.remote.UserRemoteDataSource
import worker.requests.api.RequestApi
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * The repositories, built as AppComponent builds them, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The prefs file that TokenStore and AppInfo read; the 401 test expects its USER key to be
     * cleared.
     */
    private val prefs = context.getSharedPreferences("APP-Shared-Preferences", Context.MODE_PRIVATE)

    // AppComponent.createSyncComponent and createDeviceApi, call for call.
    private fun userRepository() = UserRepositoryImpl(
        UserRemoteDataSource(
            SupportHelper(),
            ServiceBuilder(
                api2Context = context, settings = AppInfo(prefs), manager = TokenStore(context = prefs),
                serviceType = UserApi::class.java,
                onTokenExpired = ProfileTokenRefreshAction(context), onLoggedOut = ProfileSessionExpiredAction(context)
            ).createService()
        ),
        UserLocalDataSource(TokenStore(context = prefs)),
        WorkerAnalytics(context)
    )

    /**
     * The requests side gets SplashLauncher for an expired token and SuspendedAccountLauncher for
     * a logout, where the user side gets the profile actions.
     */
    private fun requestsRepository() = RequestsRepositoryImpl(
        RequestsRemoteDataSource(
            ServiceBuilder(
                api2Context = context, settings = AppInfo(prefs), manager = TokenStore(context = prefs),
                serviceType = RequestApi::class.java,
                onTokenExpired = SplashLauncher(context), onLoggedOut = SuspendedAccountLauncher(context)
            ).createService()
        ),
        UserLocalDataSource(TokenStore(context = prefs)),
        UserLocalDataSource(TokenStore(context = prefs))
    )

    /**
     * Blocks on the flow's first emitted value; an error thrown by the flow rethrows here, where
     * failure can catch it.
     */
    private fun <T> get(flow: suspend () -> Flow<T>): T = runBlocking { flow().first() }

    private fun login() = get { userRepository().login("966500000001", "1234") }

    @Before
    fun startServer() {
        // Port 0 lets the server take any free port; its base url is set before any repository is
        // built.
        server = StubServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        // Cleared so that no later test picks up a stopped server's url.
        System.clearProperty("app.baseUrl")
    }

    @Test
    fun loginStoresTheUserAndTheNextCallCarriesItsToken() {
        // This login returns worker w1, and its login response, token included, is then readable
        // from TokenStore.
        assertEquals("w1", login()!!.id)
        val token = TokenStore(context = prefs).getLoginResponse()!!.token!!

        get { requestsRepository().getCurrentRequest() }

        // The server records each call's path and the token it carried; the last call is the board
        // fetch.
        val call = server.calls().last().asJsonObject
        assertEquals("/workers/board/main", call["path"].asString)
        assertEquals(token, call["token"].asString)
    }

    @Test
    fun a401ClearsTheStoredUserAndOpensTheSplash() {
        login()
        // Makes the next workers/board/main call answer 401 with the message expired.
        server.failNext("workers/board/main", 401, "expired")

        val error = failure { get { requestsRepository().getCurrentRequest() } }

        // The 401 yields exceptionType 2, removes USER from prefs and starts SplashActivity.
        assertEquals(2, error.exceptionType)
        assertNull(prefs.getString("USER", null))
        assertEquals(
            "com.pridefen.fanniapp.worker.splash.view.activity.SplashActivity",
            shadowOf(context as Application).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun aRejectedCallFailsWithTheServersMessage() {
        login()

        // An unknown cancellation reason is rejected, and the AppException has type 3, code "400"
        // as a string, and the server's message.
        val error = failure { get { requestsRepository().getRequestSummary("r104", "no-such-reason") } }

        assertEquals(3, error.exceptionType)
        assertEquals("400", error.code)
        assertEquals("Unknown cancellation reason no-such-reason", error.message)
    }

    @Test
    fun theBoardAndTheRequestsByStatusComeFromTheServer() {
        login()
        val repository = requestsRepository()

        // Worked expectation: the board starts with r104, includes r101 and r103 and lacks r109
        // and r110, while the postponed list is only r105.
        val board = get { repository.getCurrentRequest() }.requests!!.map { it.id }
        val postponed = get { repository.getRequests("postponed") }.requests!!.map { it.id }

        assertEquals("r104", board.first())
        assertTrue(board.containsAll(listOf("r101", "r103")) && "r110" !in board && "r109" !in board)
        assertEquals(listOf("r105"), postponed)
    }

    @Test
    fun postponeAndCancelChangeTheRequestOnTheServer() {
        login()
        val repository = requestsRepository()

        // Fetching photos with spare-parts files a postpone for r104, which the next board fetch
        // shows as pending with that reason.
        get { repository.getRequestPhotos("r104", "spare-parts") }
        val postpone = get { repository.getCurrentRequest() }.requests!!.first { it.id == "r104" }
            .workerRequestToPostponeTheRequest!!
        assertEquals("pending" to "spare-parts", postpone.requestStatus to postpone.reason)

        // Giving a summary with a reason cancels the request on the server.
        get { repository.getRequestSummary("r104", "wrong-location") }
        assertEquals("canceled", server.request("r104")["status"].asString)
    }

    @Test
    fun aWorkerInfoWithItsLevelAndLocationIsSerializable() {
        // writeObject throws if WorkerInfo or a field's type is not Serializable; the copy must
        // keep the level's en and the longitude.
        val worker = WorkerInfo().apply {
            workerLevel = WorkerLevel().apply { en = "Gold" }
            location = Location("24.7136", "46.6753")
        }
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(worker) }.toByteArray()
        val copy = ObjectInputStream(bytes.inputStream()).readObject() as WorkerInfo
        assertEquals("Gold" to "46.6753", copy.workerLevel.en to copy.location.longitude)
    }

    /**
     * Returns the AppException that block throws; any other exception propagates, and no exception
     * fails the test.
     */
    private fun failure(block: () -> Any?): AppException {
        try {
            block()
        } catch (e: AppException) {
            return e
        }
        fail("no AppException")
        // Never reached, since fail throws; it gives the function a non-returning end so it
        // compiles without a return.
        throw AssertionError()
    }
}
