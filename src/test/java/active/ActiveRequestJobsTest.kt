/*
 * Drives HomeActivity under Robolectric against the session's stub server through the work-done
 * flow of request r104. Picking a work item fetches a cost estimate, and the price can then be
 * edited. The wage, parts cost and invoice checks gate sending, and an approved request can be
 * marked done. setUp marks r104 as having an offer applied before sign-in, grants the permissions
 * and turns on GPS. Each test opens home itself, polls with session.until for state the app
 * reaches asynchronously, and then reads back what the server stored.
 */
package active

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.StubSession
import java.io.File

/** The work-done page of the worker's active request r104 (field electrical), from its card on HomeActivity's requests tab. */
@RunWith(RobolectricTestRunner::class)
class ActiveRequestJobsTest {
    /**
     * A higher order than the session rule's default, so this rule runs inside it: it is set up
     * after the session and torn down before it.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    /**
     * Built on the compose rule; provides the stub server, sign-in, permission grants and the
     * until polling used throughout.
     */
    @get:Rule val session = StubSession(compose)
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        // Must run before signIn and openHome, so r104 already carries offerApplied when the board
        // first fetches it; the estimate test depends on this for the Offer applied label and the
        // discounted prices.
        session.server.request("r104").addProperty("offerApplied", true)
        session.signIn()
        session.grant(POST_NOTIFICATIONS, ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION, READ_EXTERNAL_STORAGE)
        // Both the location switch and the GPS provider are turned on in the shadow
        // LocationManager.
        shadowOf(session.app.getSystemService(LocationManager::class.java)).apply { setLocationEnabled(true); setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
    }

    /** The board, then r104's details button: its work-done page. */
    private fun openWorkDone() {
        home = session.openHome()
        // Waits for the card's details button first, because the board loads asynchronously and a
        // click before that would find no node.
        card("Request details")
        compose.onNodeWithText("Request details").performScrollTo().performClick()
        waitFor("Work done")
    }

    /** Waits until r104's card on the board shows [text], scrolling the board to it. */
    private fun card(text: String) = session.until {
        // performScrollToNode throws while the list or the text is missing, so runCatching turns
        // each attempt into a boolean that session.until retries.
        runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text)) }.isSuccess
    }

    private fun waitFor(text: String) = session.until { session.shows(text) }

    /** Opens the sheet of the service's work items and picks one. */
    private fun pick(item: String) {
        // Matches the clickable Work done element rather than any plain label with the same text.
        compose.onNode(hasText("Work done") and hasClickAction()).performClick()
        // The item list arrives asynchronously; substring matching lets callers pass only the
        // item's leading text and price.
        session.until { compose.onAllNodes(hasText(item, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(item, substring = true).performClick()
    }

    /**
     * Text of the first child, cast to TextView, of the view tagged alerter in the decor view;
     * null while no banner is attached.
     */
    private fun banner() = (home.window.decorView as ViewGroup).findViewWithTag<ViewGroup>("alerter")
        ?.getChildAt(0)?.let { (it as TextView).text.toString() }

    @Test
    fun estimateFromServerShownForPickedItemsAndPriceEdited() {
        openWorkDone()
        pick("تغيير مفتاح (30.0")
        // The server's estimate with the request's offer: 30 less 10%
        waitFor("27.0")
        compose.onNodeWithText("Offer applied").assertExists()
        // The last costEstimation POST must carry the picked item, with switch-replace as the code
        // of maintenanceList's first entry.
        val estimate = session.calls("POST", "/requests/worker/costEstimation").last()
        assertEquals("switch-replace", estimate["body"].asJsonObject["maintenanceList"].asJsonArray[0].asJsonObject["code"].asString)

        // Tapping the price opens an edit dialog; the dialog's field is the last text field on
        // screen, so onLast picks it over the form's fields.
        compose.onNodeWithText("27.0").performClick()
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("35")
        compose.onNodeWithText("OK").performClick()
        // The edited price replaces the estimate, so an input of 35 shows as 35.0.
        waitFor("35.0")
    }

    @Test
    fun costsSentWithInvoiceUrlsAfterTheAmountChecks() {
        openWorkDone()
        // Worked number: the item is listed at 40.0, and with the offer applied its estimate is
        // 36.0.
        pick("تركيب فيش (40.0")
        waitFor("36.0")
        // A wage of 0 counts as missing, so Send is refused with the wage banner.
        compose.onNode(hasSetTextAction() and hasText("Worker wage")).performTextInput("0")
        compose.onNodeWithText("Send").performScrollTo().performClick()
        assertEquals("Please enter your wage", banner())

        // Replacement rather than input, which would append to the 0 already in the field.
        compose.onNode(hasSetTextAction() and hasText("Worker wage")).performTextReplacement("100")
        compose.onNode(hasSetTextAction() and hasText("Parts cost")).performTextInput("50")
        compose.onNodeWithText("Send").performScrollTo().performClick()
        // With the wage and parts cost filled in, the invoice images are the check that remains.
        assertEquals("Please upload the invoice images", banner())

        // The gallery hands back a file
        val invoice = File(home.cacheDir, "invoice.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The upload control is the clickable sibling of the Upload invoice images label.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Upload invoice images"))).performScrollTo().performClick()
        compose.onNodeWithText("Gallery").performClick()
        // Answers the intent the app just started with RESULT_OK and the file's uri, as a picker
        // would.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(invoice)))
        // The loading overlay shows before the stand-in's upload ends (a frame, the looper idle)
        compose.mainClock.advanceTimeBy(100)
        // Uses the activity's own ViewModelStore, so this is the instance the screen uses, not a
        // fresh one.
        val model = ViewModelProvider(home)[ActiveRequestDetailsViewModel::class.java]
        // The view model's messages turning non-empty is the test's signal that the upload has
        // finished.
        session.until { model.messages.isNotEmpty() }

        compose.onNodeWithText("Send").performScrollTo().performClick()
        // Send asks for confirmation, and Agree gives it.
        compose.onNodeWithText("Agree").performClick()
        // Back on the board, the request waits for the customer's approval
        card("Show details")
        val r = session.server.request("r104")
        assertEquals("requested", r["paymentStatuses"].asJsonArray[0].asJsonObject["status"].asString)
        // single() asserts exactly one invoice url; its file must hold the gallery's bytes 1, 2,
        // 3, so the upload kept the content.
        val url = r["partsCostInvoiceUrls"].asJsonArray.single().asString
        assertTrue(File(Uri.parse(url).path!!).readBytes().contentEquals(byteArrayOf(1, 2, 3)))
        // Wage and parts cost reach the server as the numbers typed, and the work-done list holds
        // only the picked item's code.
        assertEquals(100.0, r["workersWage"].asDouble, 0.0)
        assertEquals(50.0, r["partsCost"].asDouble, 0.0)
        assertEquals("socket-install", r["workDoneList"].asJsonArray.single().asJsonObject["itemCode"].asString)
    }

    @Test
    fun doneMakesTheApprovedRequestDone() {
        // Puts r104's costs into the approved state on the server before home opens, so the card
        // shows Done.
        session.server.approveCosts("r104")
        home = session.openHome()
        card("Done")
        compose.onNodeWithText("Done").performClick()
        // Polls the server, because the status change lands some time after the click.
        session.until { session.server.request("r104")["status"].asString == "done" }
    }
}
