/*
 * Drives HomeActivity's profile and residence screens under Robolectric, signing in w1 and
 * granting notification, location and storage-read permissions before opening home. Each test
 * reaches its screen through the More tab, where the worker's details must be loaded in the user
 * view model before a menu item is used. Image picking is answered by returning a file URI to the
 * activity's pending result. After saving, each test reads the stub server's worker record to
 * check what arrived.
 */
package home

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import util.StubSession
import java.io.File

/** Profile and residence info, from HomeActivity's More menu, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    @get:Rule val session = StubSession(compose)
    private lateinit var home: HomeActivity
    /**
     * Read afresh on each call, so checks see the record as the save left it.
     */
    private fun worker() = session.server.worker("w1")

    @Before
    fun setUp() {
        session.signIn()
        session.grant(POST_NOTIFICATIONS, ACCESS_FINE_LOCATION, READ_EXTERNAL_STORAGE)
        home = session.openHome()
    }

    /**
     * Null until the view model exists and has loaded the details; more() waits on it.
     */
    private fun details() = home.userViewModel?.workerDetails?.value

    private fun waitFor(text: String) = session.until { session.shows(text) }

    /** The More tab (it loads the worker's details), then the menu item. */
    private fun more(item: Int) {
        // Text plus a click action picks the tab itself among nodes with the same text.
        compose.onNode(hasText(home.getString(R.string.more_tab_title)) and hasClickAction()).performClick()
        session.until { details() != null }
        // The menu is scrolled to the item first, since it may lie outside the visible part of the
        // list.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(home.getString(item)))
        compose.onNodeWithText(home.getString(item)).performClick()
    }

    /** The gallery answers the picker with an image file. */
    private fun pick() {
        // The file holds three bytes; only its URI is handed back, as the data of an OK result.
        val picked = Uri.fromFile(File(home.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        // receiveResult answers the activity most recently started for a result, the picker, with
        // RESULT_OK and the file URI.
        shadowOf(home).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked)) }
    }

    @Test
    fun profileEditReachesTheServerAndShowsOnReopening() {
        more(R.string.more_profile_title)
        waitFor("Riyadh")
        compose.onAllNodesWithText("Riyadh")[0].performScrollTo().performClick() // the city field opens the sheet
        compose.onNodeWithText("Jeddah").performClick()
        compose.onNodeWithText("Choose district").performScrollTo().performClick()
        compose.onNodeWithText("As Safa").performClick()
        compose.onNode(hasText("01/05/1990") and hasClickAction()).performScrollTo().performClick() // the date picker
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(1991, 6, 5); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // updateDate takes months from 0, so month 6 is the seventh month: 7 in the shown text and
        // 07 in the stored value.
        waitFor("5/7/1991")
        compose.onNodeWithText("Change photo").performScrollTo().performClick()
        pick()
        compose.mainClock.advanceTimeByFrame() // the upload's progress shows before it ends
        // Then the upload is let finish before Save is pressed.
        compose.waitForIdle()
        compose.onNodeWithText("Save").performScrollTo().performClick()

        // The record holds lowercase keys (jeddah, safa) while the screen shows display names.
        session.until { worker()["city"].asString == "jeddah" }
        assertEquals("safa", worker()["district"].asString)
        assertEquals("1991-07-05", worker()["birthDate"].asString)
        // The photo URL is only checked to contain invoices/; it is also the failure message.
        assertTrue(worker()["picURL"].asString, worker()["picURL"].asString.contains("invoices/"))

        // The view model's details must show the saved city before the profile is reopened, so the
        // reopened screen shows the new values.
        home.onBackPressedDispatcher.onBackPressed()
        session.until { details()?.city == "jeddah" }
        more(R.string.more_profile_title)
        waitFor("Jeddah")
        waitFor("As Safa")
    }

    @Test
    fun residenceInfoSavedWithItsPhoto() {
        more(R.string.more_residence_info_title)
        // The nationality field (the first one that opens something after the back button).
        compose.onAllNodes(hasClickAction())[1].performClick()
        // Choosing Saudi is stored as nationality KSA.
        compose.onNodeWithText("Saudi").performClick()
        waitFor("Upload residence photo")
        compose.onNodeWithText("Upload residence photo").performClick()
        pick()
        compose.waitForIdle() // the upload to storage
        compose.onNodeWithText("Save").performClick()

        // Waits for residenceInfo to appear on the record; its photo URL must contain residence/.
        session.until { worker().has("residenceInfo") }
        val info = worker()["residenceInfo"].asJsonObject
        assertEquals("KSA", info["nationality"].asString)
        assertTrue(info["identityImageUrl"].asString, info["identityImageUrl"].asString.contains("residence/"))
    }
}
