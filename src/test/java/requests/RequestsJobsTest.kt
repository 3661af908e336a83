package requests

import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.StubSession

/** The requests jobs from HomeActivity's requests tab (and More's history), each checked in the server's state after. */
@RunWith(RobolectricTestRunner::class)
class RequestsJobsTest {
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    @get:Rule val session = StubSession(compose)
    private val server get() = session.server
    private lateinit var home: HomeActivity

    /** The signed-in worker's home with location on and a fix near the requests, the cancel and call flags on; waits for the board. */
    private fun open() {
        home = session.openBoard()
        session.until { session.shows(text(R.string.requests_request_status_active_title)) }
    }

    /** The config cached as the splash leaves it, so the cancel and postpone reasons come from the cache at once. */
    private fun cacheConfig() = runBlocking { ViewModelProvider(home)[RequestsViewModel::class.java].preferences.source.getConfigurations(true).first() }

    private fun text(id: Int) = home.getString(id)
    private fun request(id: String): JsonObject = server.request(id)
    private fun customer(id: String) = request(id)["customer"].asJsonObject["name"].asString
    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    /** The board's node [matcher], once the board lists it (scrolled to). */
    private fun onBoard(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        session.until { runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(matcher) }.isSuccess }
        return compose.onNode(matcher)
    }

    /** The board's action icon above [label] (the icon takes the click, not its label). */
    private fun action(label: Int) {
        onBoard(hasText(text(label)))
        compose.onNode(hasText(text(label)), useUnmergedTree = true).performTouchInput { click(Offset(centerX, -28.dp.toPx())) }
    }

    /** The Apply button of [id]'s card. */
    private fun applyButton(id: String) =
        onBoard(hasClickAction() and hasText(text(R.string.pending_requests_apply_button_title)) and hasAnySibling(hasText(customer(id))))

    @Test
    fun applyToRequestAndPrivateRequest() {
        open()
        // Apply needs the worker's details, which the board starts loading with its first load.
        session.until { ViewModelProvider(home)[UserViewModel::class.java].worker.value != null }
        applyButton("r101").performClick()
        session.until { request("r101")["appliedWorkers"].asJsonArray.any { it.asString == "w1" } }
        onBoard(hasText(text(R.string.pending_requests_sent_title)) and hasAnySibling(hasText(customer("r101")))) // the board reloads, marked
        // The first leg's duration from Directions is sent as the arrival estimate.
        session.until { request("r101").has("arrivalEstimationTime") }
        assertEquals(900, request("r101")["arrivalEstimationTime"].asJsonObject["time"].asInt)

        // A failed Directions call is swallowed: the private apply still goes through, without an estimate.
        server.failNext("maps", 500, "down")
        applyButton("r103").performClick()
        session.until { request("r103")["workerId"]?.asString == "w1" }
        assertNull(request("r103")["arrivalEstimationTime"])
        assertTrue(session.calls("POST", "/requests/private/apply").isNotEmpty())
    }

    @Test
    fun cancelActiveRequestWithReason() {
        open()
        cacheConfig() // one press opens the dialog
        click(text(R.string.requests_active_cancel_button_title))
        session.until { session.shows("الموقع غير صحيح") }
        click("الموقع غير صحيح")
        click(text(R.string.ok))
        session.until { request("r104")["status"].asString == "canceled" }
        assertEquals("wrong-location", request("r104")["cancellationReason"].asString)
    }

    @Test
    fun postponeActiveRequestWithReason_thenWithdrawThePostpone() {
        open()
        cacheConfig() // one press opens the dialog
        action(R.string.requests_active_postpone_title)
        session.until { session.shows("بانتظار قطع الغيار") }
        click("بانتظار قطع الغيار")
        click(text(R.string.ok))
        session.until { request("r104").has("workerRequestToPostponeTheRequest") }
        assertEquals("spare-parts", request("r104")["workerRequestToPostponeTheRequest"].asJsonObject["reason"].asString)

        // The board now shows the request waiting on the customer; the worker withdraws the postpone.
        session.until { session.shows(text(R.string.postpone_request_cancel_button_title)) }
        click(text(R.string.postpone_request_cancel_button_title))
        session.until { !request("r104").has("workerRequestToPostponeTheRequest") }
    }

    @Test
    fun postponedRequestsAndActivation() {
        open()
        click(text(R.string.requests_postpone_tab_title))
        session.until { session.shows(customer("r105")) }
        compose.onNodeWithText(customer("r104")).assertDoesNotExist()
        click(customer("r105"))
        session.until { session.shows(text(R.string.postpone_request_activate_button_title)) }
        click(text(R.string.postpone_request_activate_button_title))
        session.until { request("r105")["status"].asString == "active" }
    }

    @Test
    fun callCustomerAndOpenLocationInMaps() {
        open()
        action(R.string.requests_active_call_title)
        shadowOf(home).nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:+966511111111", it.dataString)
        }
        action(R.string.requests_active_location_title)
        shadowOf(home).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://www.google.com/maps/dir/?api=1&destination=24.72,46.68", it.dataString)
        }
    }

    @Test
    fun busyWorkerBecomesAvailable() {
        server.worker("w1").addProperty("status", "busy")
        open() // the board's load keeps the worker's busy status with the stored login
        click(text(R.string.home_tab_title))
        session.until { session.shows(text(R.string.user_status_busy_title)) }
        click(text(R.string.user_status_busy_title))
        session.until { server.worker("w1")["status"].asString == "available" }
        session.until { session.shows(text(R.string.user_status_available_title)) }
    }

    @Test
    fun historyRequestsAndCosts() {
        open()
        click(text(R.string.more_tab_title))
        compose.onNodeWithText(text(R.string.more_requests_past_title)).performScrollTo().performClick()
        session.until { session.shows(customer("r106")) }
        for (id in listOf("r107", "r108", "r106")) compose.onNode(hasScrollAction()).performScrollToNode(hasText(customer(id)))
        compose.onNodeWithText(customer("r109")).assertDoesNotExist()

        click(customer("r106"))
        compose.onNodeWithText("100.0 SAR").assertExists() // worker wage
        compose.onNodeWithText("40.0 SAR").assertExists() // parts cost
    }

    @Test
    fun receiptOfRequestAwaitingApprovalAfterAHistoryRequest() {
        request("r104").apply {
            add("paymentStatuses", JsonParser.parseString("""[{"status": "requested"}]"""))
            listOf("workersWage" to 120, "partsCost" to 30, "totalAmount" to 150, "discount" to 17, "totalAfterDiscount" to 133).forEach { (k, v) -> addProperty(k, v) }
        }
        home = session.openBoard()
        click(text(R.string.more_tab_title))
        compose.onNodeWithText(text(R.string.more_requests_past_title)).performScrollTo().performClick()
        session.until { session.shows(customer("r106")) }
        click(customer("r106"))
        session.until { session.shows("100.0 SAR") } // r106's receipt
        repeat(2) { home.onBackPressedDispatcher.onBackPressed() }
        click(text(R.string.requests_tab_title))

        onBoard(hasText(text(R.string.requests_active_show_details_title))).performClick()
        session.until { session.shows("120.0 SAR") } // wage
        for (value in listOf("104", customer("r104"), "30/04/2024", "30.0 SAR", "150.0 SAR", "17.0 SAR", "133.0 SAR")) compose.onNodeWithText(value).assertExists()
        compose.onNodeWithText("100.0 SAR").assertDoesNotExist()
    }
}
