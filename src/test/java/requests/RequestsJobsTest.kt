package requests

import android.content.Intent
import android.location.Location
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.history.HistoryRequestsScreen
import historyrequestsdetails.HistoryRequestsDetailsContent
import app.postpone.ui.postponeScreen
import app.requests.ui.ApplyRequestState
import app.requests.ui.BusyStatusText
import app.requests.ui.GpsOffScreen
import app.requests.ui.OpenLocationAction
import app.requests.ui.RequestRetryAction
import app.requests.ui.PostponeButton
import app.requests.ui.RequestDetailScreen
import app.requests.ui.PostponeWaitingContent
import app.requests.ui.RequestCancelConfigurationState
import app.requests.ui.RequestPostponeConfigurationState
import app.requests.ui.ScheduledRequestWidget
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import postponerequestdetails.PostponeRequestDetailsContent
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** The requests jobs on the screens that are in the build, their view models built as the graph builds them. */
@RunWith(RobolectricTestRunner::class)
class RequestsJobsTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private lateinit var server: StubServer
    private lateinit var graph: RequestsGraph

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        System.setProperty("app.directionsUrl", server.baseUrl())
        graph = RequestsGraph()
        graph.login()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("app.baseUrl")
        System.clearProperty("app.directionsUrl")
    }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitForServer(what: () -> Boolean) = compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); what() }

    private fun request(id: String): JsonObject = server.request(id)
    private fun customer(id: String) = request(id)["customer"].asJsonObject["name"].asString

    @Test
    fun j16_postponedRequestsAndActivation() {
        graph.postponed.getPostponeRequests()
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides graph) {
                val nav = rememberNavController()
                NavHost(nav, "postponed") {
                    composable("postponed") {
                        CompositionLocalProvider(LocalViewModelStoreOwner provides graph) {
                            postponeScreen(onBack = { nav.navigate("postpone_request_details") })
                        }
                    }
                    composable("postpone_request_details") {
                        CompositionLocalProvider(LocalViewModelStoreOwner provides graph) { PostponeRequestDetailsContent(nav) }
                    }
                }
            }
        }
        waitFor(customer("r105"))
        compose.onNodeWithText(customer("r104")).assertDoesNotExist()

        compose.onNodeWithText(customer("r105")).performClick()
        compose.onNodeWithText("Activate").performClick()
        waitForServer { request("r105")["status"].asString == "active" }
    }

    @Test
    fun j11_newRequestDetailsAndProblemImage() {
        request("r101").add("maintenanceListHistory", JsonParser.parseString(
            """[{"maintenance": {"code": "leak", "name": "إصلاح تسريب"}, "amount": 1, "cost": 0, "costAfterDiscount": 0, "vat": 0}]"""))
        graph.user.location.value = Location("gps").apply { latitude = 24.70; longitude = 46.70 }
        val pending = graph.boardRequest("r101")
        var opened: String? = null
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides graph) {
                RequestDetailScreen(onClick = { opened = it }, requestEntity = pending, images = listOf())
            }
        }
        for (text in listOf(customer("r101"), "Plumbing", "إصلاح تسريب", "2 km")) compose.onNodeWithText(text).assertExists()
        compose.onNode(hasClickAction() and !hasText("Apply")).performClick() // the problem image
        assertEquals("https://example.com/img/r101.jpg", opened)
    }

    @Test
    fun j12_applyToRequestAndPrivateRequest() {
        graph.loadUser()
        graph.boardRequest("r101")
        val shown = mutableStateOf("r101")
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides graph) {
                ApplyRequestState()
                graph.requests.requestsState.collectAsState().value.data?.requests
                    ?.firstOrNull { it.id == shown.value }?.let { RequestDetailScreen(requestEntity = it, images = listOf()) }
            }
        }
        compose.onNodeWithText("Apply").performClick()
        waitFor("Your application has been sent")
        assertTrue(request("r101")["appliedWorkers"].asJsonArray.any { it.asString == "w1" })
        // The first leg's duration from Directions is sent as the arrival estimate.
        waitForServer { request("r101").has("arrivalEstimationTime") }
        assertEquals(900, request("r101")["arrivalEstimationTime"].asJsonObject["time"].asInt)

        // A failed Directions call is swallowed: the private apply still goes through, without an estimate.
        server.failNext("maps", 500, "down")
        shown.value = "r103"
        compose.onNodeWithText("Apply").performClick()
        waitForServer { request("r103")["workerId"]?.asString == "w1" }
        assertNull(request("r103")["arrivalEstimationTime"])
        assertTrue(server.calls().any { it.asJsonObject["path"].asString == "/requests/private/apply" })
    }

    @Test
    fun j38_historyRequestsAndCosts() {
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides graph) {
                val nav = rememberNavController()
                NavHost(nav, "history_requests") {
                    composable("history_requests") {
                        CompositionLocalProvider(LocalViewModelStoreOwner provides graph) { HistoryRequestsScreen(nav) }
                    }
                    composable("history_requests_details") {
                        CompositionLocalProvider(LocalViewModelStoreOwner provides graph) { HistoryRequestsDetailsContent(nav) }
                    }
                }
            }
        }
        waitFor(customer("r106"))
        for (id in listOf("r107", "r108", "r106")) compose.onNode(hasScrollAction()).performScrollToNode(hasText(customer(id)))
        compose.onNodeWithText(customer("r109")).assertDoesNotExist()

        compose.onNodeWithText(customer("r106")).performClick()
        compose.onNodeWithText("100.0 SAR").assertExists() // worker wage
        compose.onNodeWithText("40.0 SAR").assertExists() // parts cost
    }

    @Test
    fun j13_cancelActiveRequestWithReason() {
        val active = graph.boardRequest("r104")
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides graph) {
                Column {
                    RequestCancelConfigurationState(active)
                    ScheduledRequestWidget(Modifier)
                }
            }
        }
        compose.onNodeWithText("Cancel").performClick()
        waitFor("الموقع غير صحيح")
        compose.onNodeWithText("الموقع غير صحيح").performClick()
        compose.onNodeWithText("OK").performClick()

        waitForServer { request("r104")["status"].asString == "canceled" }
        assertEquals("wrong-location", request("r104")["cancellationReason"].asString)
    }

    @Test
    fun j14_postponeActiveRequestWithReason() {
        val active = graph.boardRequest("r104")
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides graph) {
                Column {
                    RequestPostponeConfigurationState(active)
                    PostponeButton(Modifier)
                }
            }
        }
        compose.onNodeWithText("Postpone").performClick()
        waitFor("بانتظار قطع الغيار")
        compose.onNodeWithText("بانتظار قطع الغيار").performClick()
        compose.onNodeWithText("OK").performClick()

        waitForServer { request("r104").has("workerRequestToPostponeTheRequest") }
        assertEquals("spare-parts", request("r104")["workerRequestToPostponeTheRequest"].asJsonObject["reason"].asString)
    }

    @Test
    fun j15_withdrawOwnPostponeRequest() {
        val postponing = JsonObject().apply {
            addProperty("requestStatus", "pending"); addProperty("reason", "spare-parts"); addProperty("confirm", false)
        }
        request("r104").add("workerRequestToPostponeTheRequest", postponing)
        val active = graph.boardRequest("r104")
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides graph) { PostponeWaitingContent(active) }
        }
        compose.onNodeWithText("Cancel request").performClick()

        waitForServer { !request("r104").has("workerRequestToPostponeTheRequest") }
        assertNull(request("r104")["workerRequestToPostponeTheRequest"])
    }

    private fun startedIntent(): Intent = shadowOf(compose.activity).nextStartedActivity

    @Test
    fun j17_j18_callCustomerAndOpenLocationInMaps() {
        val active = graph.boardRequest("r104")
        compose.runOnUiThread { RequestRetryAction(active, graph.requests, compose.activity)() }
        startedIntent().let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:+966511111111", it.dataString)
        }

        compose.runOnUiThread { OpenLocationAction(active, compose.activity)() }
        startedIntent().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://www.google.com/maps/dir/?api=1&destination=24.72,46.68", it.dataString)
        }
    }

    @Test
    fun j19_busyWorkerBecomesAvailable() {
        server.state().worker("w1").addProperty("status", "busy")
        graph.login()
        graph.loadUser()
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides graph) { BusyStatusText() }
        }
        compose.onNode(hasClickAction()).performClick()
        waitForServer { server.state().worker("w1")["status"].asString == "available" }
    }

    @Test
    fun j20_gpsOffOpensLocationSettings() {
        compose.setContent { GpsOffScreen() }
        compose.onNodeWithText("Try again").performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, startedIntent().action)
    }
}
