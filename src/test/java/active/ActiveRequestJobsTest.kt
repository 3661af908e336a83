package active

import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import app.requests.ui.ProceedRequestContent
import worker.requestdetails.ui.ActiveRequestDetailsScreen
import java.io.File

/** J26-J29: the work-done page of the seeded active request r104 (field electrical). */
@RunWith(RobolectricTestRunner::class)
class ActiveRequestJobsTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private lateinit var server: StubServer
    private lateinit var graph: ActiveGraph
    private lateinit var model: ActiveRequestDetailsViewModel
    private lateinit var nav: NavHostController
    private val results = PickerResults()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        server.request("r104").addProperty("offerApplied", true)
        graph = ActiveGraph()
        graph.login()
        model = graph.get(ActiveRequestDetailsViewModel::class.java)
        // What the active request's details button does: keep the request, then open the page.
        model.request = graph.board().requests!!.first { it.id == "r104" }
        compose.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalViewModelStoreOwner provides graph, LocalActivityResultRegistryOwner provides results) {
                NavHost(nav, "requests") {
                    // The board's card of the request once its costs are approved (ProceedRequestContent)
                    composable("requests") {
                        CompositionLocalProvider(LocalViewModelStoreOwner provides graph) { Text("requests"); ProceedRequestContent(model.request!!) }
                    }
                    composable("active_request_details") {
                        CompositionLocalProvider(LocalViewModelStoreOwner provides graph) { ActiveRequestDetailsScreen(nav) }
                    }
                }
            }
        }
        compose.runOnIdle { nav.navigate("active_request_details") }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("app.baseUrl")
    }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Opens the sheet of the service's work items and picks one. */
    private fun pick(item: String) {
        compose.onNode(hasText("Work done") and hasClickAction()).performClick()
        waitFor(item)
        compose.onNodeWithText(item, substring = true).performClick()
    }

    private fun banner() = (compose.activity.window.decorView as ViewGroup).findViewWithTag<ViewGroup>("alerter")
        ?.getChildAt(0)?.let { (it as TextView).text.toString() }

    @Test
    fun j26_estimateFromServerShownForPickedItemsAndPriceEdited() {
        pick("تغيير مفتاح (30.0")
        // The server's estimate with the request's offer: 30 less 10%
        waitFor("27.0")
        compose.onNodeWithText("Offer applied").assertExists()
        val estimate = server.calls().map { it.asJsonObject }.last { it["path"].asString == "/requests/worker/costEstimation" }
        assertEquals("switch-replace", estimate["body"].asJsonObject["maintenanceList"].asJsonArray[0].asJsonObject["code"].asString)

        compose.onNodeWithText("27.0").performClick()
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("35")
        compose.onNodeWithText("OK").performClick()
        waitFor("35.0")
    }

    @Test
    fun j27_j28_costsSentWithInvoiceUrlsAfterTheAmountChecks() {
        pick("تركيب فيش (40.0")
        waitFor("36.0")
        compose.onNode(hasSetTextAction() and hasText("Worker wage")).performTextInput("0")
        compose.onNodeWithText("Send").performScrollTo().performClick()
        assertEquals("Please enter your wage", banner())

        compose.onNode(hasSetTextAction() and hasText("Worker wage")).performTextReplacement("100")
        compose.onNode(hasSetTextAction() and hasText("Parts cost")).performTextInput("50")
        compose.onNodeWithText("Send").performScrollTo().performClick()
        assertEquals("Please upload the invoice images", banner())

        val invoice = File(graph.context.cacheDir, "invoice.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        results.picked = Uri.fromFile(invoice)
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Upload invoice images"))).performScrollTo().performClick()
        compose.onNodeWithText("Gallery").performClick()
        // The loading overlay shows before the stand-in's upload ends (a frame, the looper idle)
        compose.mainClock.advanceTimeBy(100)
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); model.messages.isNotEmpty() }
        val url = model.messages.single()
        assertTrue(File(Uri.parse(url).path!!).readBytes().contentEquals(byteArrayOf(1, 2, 3)))

        compose.onNodeWithText("Send").performScrollTo().performClick()
        compose.onNodeWithText("Agree").performClick()
        waitFor("requests")
        val r = server.request("r104")
        assertEquals("requested", r["paymentStatuses"].asJsonArray[0].asJsonObject["status"].asString)
        assertEquals(url, r["partsCostInvoiceUrls"].asJsonArray.single().asString)
        assertEquals(100.0, r["workersWage"].asDouble, 0.0)
        assertEquals(50.0, r["partsCost"].asDouble, 0.0)
        assertEquals("socket-install", r["workDoneList"].asJsonArray.single().asJsonObject["itemCode"].asString)
    }

    @Test
    fun j29_doneMakesTheApprovedRequestDone() {
        server.approveCosts("r104")
        compose.runOnIdle { nav.popBackStack() }
        compose.onNodeWithText("Done").performClick()
        compose.waitUntil(10_000) { server.request("r104")["status"].asString == "done" }
    }
}
