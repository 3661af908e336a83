/*
 * Tests the requests board on HomeActivity against requests seeded in the stub server. It covers
 * the listing, three ways of refreshing, a request's details and image, the screen shown with
 * location off, and the push token sent on open. open goes through StubSession.openBoard and waits
 * for the worker's active request. onBoard scrolls the lazy list until a text appears, and
 * newRequest adds a request whose customer name proves that a later fetch happened. StreetGeocoder
 * replaces Geocoder only in the test that names it in Config.
 */
package requests

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.provider.Settings
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import com.pridefen.fanniapp.worker.imagedetails.viewmodel.MediaViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import util.StubSession
import java.util.Locale

/** The requests board on HomeActivity's requests tab and home's push token, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class RequestsBoardTest {
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    @get:Rule val session = StubSession(compose)
    private val server get() = session.server

    /** The signed-in worker's home, location on (or off) with a fix near the requests, the cancel and call flags on. */
    private fun open(locationOn: Boolean = true): HomeActivity {
        return session.openBoard(locationOn).also {
            if (locationOn) session.until { session.shows(it.getString(R.string.requests_request_status_active_title)) } // r104, the worker's own
        }
    }

    /**
     * The customer name of a seeded request, read from server state so the assertions follow the
     * seed.
     */
    private fun customer(id: String) = server.request(id)["customer"].asJsonObject["name"].asString

    /** Waits until the board lists [text], scrolling its list to it. */
    private fun onBoard(text: String) = session.until {
        // A failed scroll, while the text is not yet in the list, is caught and counts as false,
        // so until tries again.
        runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text)) }.isSuccess
    }

    private fun newRequest(name: String) = server.addRequest(JsonObject().apply {
        // Every added request gets customer c9 and differs from the others only by name.
        add("customer", JsonParser.parseString("""{"_id": "c9", "username": "966599999999", "name": "$name"}"""))
    })

    @Test
    @Config(shadows = [StreetGeocoder::class])
    fun boardShowsNewAndActiveRequests_andRefreshes() {
        val home = open()
        onBoard(customer("r103")) // a new private request
        assertTrue(session.shows("King Fahd Rd - Olaya")) // the address the geocoder gives for its location
        compose.onNodeWithText(customer("r109")).assertDoesNotExist() // outside the worker's fields

        newRequest("عميل جديد")
        // Pull to refresh: back to the top of the list, then a swipe down.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0).performTouchInput { swipeDown() }
        onBoard("عميل جديد")

        newRequest("عميل ثان")
        // Second refresh path: the local REFRESH broadcast.
        LocalBroadcastManager.getInstance(session.app).sendBroadcast(Intent("REFRESH"))
        onBoard("عميل ثان")

        newRequest("عميل ثالث")
        // Third refresh path: resuming the activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home)
        onBoard("عميل ثالث")
    }

    @Test
    fun newRequestDetailsAndItsImage() {
        val r101 = server.request("r101")
        // These are set before open, so the board's first fetch already carries the image and one
        // maintenance item.
        r101.add("images", JsonParser.parseString("""["${server.baseUrl()}_stub/ad.jpg"]"""))
        r101.add("maintenanceListHistory", JsonParser.parseString(
            """[{"maintenance": {"code": "leak", "name": "إصلاح تسريب"}, "amount": 1, "cost": 0, "costAfterDiscount": 0, "vat": 0}]"""))
        val home = open()
        onBoard("إصلاح تسريب")
        // Checks the customer, the service and the distance for r101; onFirst is used because a
        // text may show more than once on the board.
        for (text in listOf(customer("r101"), home.getString(R.string.service_plumbing_title), "2 km"))
            compose.onAllNodesWithText(text).onFirst().assertExists()

        // The image is a clickable node beside the problem images title. The apply button is also
        // clickable there, so its text is excluded.
        val image = hasClickAction() and hasAnySibling(hasText(home.getString(R.string.requests_problem_images_title))) and
            !hasText(home.getString(R.string.pending_requests_apply_button_title))
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(image)
        compose.onNode(image).performClick() // the problem image
        session.until { session.shows(home.getString(R.string.app_name_internal)) } // the image route
        // The tap hands the image URL to the activity-scoped MediaViewModel.
        assertEquals("${server.baseUrl()}_stub/ad.jpg", ViewModelProvider(home)[MediaViewModel::class.java].mediaPath.value)
    }

    @Test
    fun gpsOffShowsTheGpsScreen_whichOpensLocationSettings() {
        val home = open(locationOn = false)
        session.until { session.shows(home.getString(R.string.try_again)) }
        // With location off, the first try_again node starts the location source settings.
        compose.onAllNodesWithText(home.getString(R.string.try_again)).onFirst().performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).nextStartedActivity.action)
    }

    @Test
    fun u2_homeRegistersTheKeptPushToken() {
        // commit writes the token before home starts, so home finds it already kept.
        session.prefs.edit().putString("TOKEN", "token-7").commit()
        open()
        session.until { session.calls("POST", "/pushNotification/register").any { it["body"].asJsonObject["deviceId"].asString == "token-7" } }
    }
}

/** The device's geocoder for the board: one street for any place. */
@Implements(Geocoder::class)
class StreetGeocoder {
    /**
     * Ignores the coordinates and maxResults and always returns this one address, with only a
     * street and a sub-locality set; the board shows the two joined with a dash.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.US).apply { thoroughfare = "King Fahd Rd"; subLocality = "Olaya" })
}
