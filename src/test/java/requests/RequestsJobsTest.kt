package requests

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.history.HistoryRequestsScreen
import app.postpone.ui.postponeScreen
import app.requests.ui.ApplyRequestState
import app.requests.ui.PostponeButton
import app.requests.ui.RequestDetailScreen
import app.requests.ui.PostponeWaitingContent
import app.requests.ui.RequestCancelConfigurationState
import app.requests.ui.RequestPostponeConfigurationState
import app.requests.ui.ScheduledRequestWidget
import com.google.gson.JsonObject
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
import stubserver.StubServer

/** The requests jobs on the screens that are in the build, their view models built as the graph builds them. */
@RunWith(RobolectricTestRunner::class)
class RequestsJobsTest {
    @get:Rule val compose = createComposeRule()
    private lateinit var server: StubServer
    private lateinit var graph: RequestsGraph

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        graph = RequestsGraph()
        graph.login()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("app.baseUrl")
    }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitForServer(what: () -> Boolean) = compose.waitUntil(10_000) { what() }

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
        // The Directions call cannot reach its host here; its failure is swallowed and the board reloads.
        waitFor("Your application has been sent")
        assertTrue(request("r101")["appliedWorkers"].asJsonArray.any { it.asString == "w1" })

        shown.value = "r103"
        compose.onNodeWithText("Apply").performClick()
        waitForServer { request("r103")["workerId"]?.asString == "w1" }
        assertTrue(server.calls().any { it.asJsonObject["path"].asString == "/requests/private/apply" })
    }

    @Test
    fun j38_historyRequests() {
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides graph) {
                HistoryRequestsScreen(rememberNavController())
            }
        }
        waitFor(customer("r106"))
        for (id in listOf("r107", "r108")) compose.onNode(hasScrollAction()).performScrollToNode(hasText(customer(id)))
        compose.onNodeWithText(customer("r109")).assertDoesNotExist()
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
}
