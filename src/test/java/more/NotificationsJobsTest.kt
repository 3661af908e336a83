/*
 * Checks the notifications screen, reached from the home header, against notifications and
 * messages held in the stub server's state. openBell lands on the screen from home. title looks up
 * an item's title by _id, so the assertions follow whatever the server seeded. pages reads back
 * which pages of motivations and punishments the screen asked for.
 */
package more

import android.Manifest
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import com.pridefen.fanniapp.worker.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.StubSession

/** The notifications screen (the home header's bell), paged, its messages tab and a message's details. */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobsTest {
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    @get:Rule val session = StubSession(compose)

    @Before
    fun setUp() {
        session.signIn()
        session.grant(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Taps the home tab, then the first clickable node with an empty content description; which
     * node that is depends on node order.
     */
    private fun openBell() {
        val home = session.openHome()
        compose.onNodeWithText(home.getString(R.string.home_tab_title)).performClick()
        // The bell at the end of the home tab's header.
        compose.onAllNodes(hasContentDescription("") and hasClickAction()).onFirst().performClick()
    }

    /**
     * The default array is read from server state on each call; first throws if no item has that
     * _id.
     */
    private fun title(id: String, array: com.google.gson.JsonArray = session.server.state().notifications) =
        array.map { it.asJsonObject }.first { it["_id"].asString == id }["title"].asString

    private fun waitFor(text: String) = session.until { session.shows(text) }

    /** The pages of motivations and punishments asked for, by skip. */
    private fun pages() = session.calls("GET", "/notifications/workers").map { it["query"].asString }
        .filter { "motivations" in it }.map { it.substringAfter("skip=").substringBefore("&") }

    @Test
    fun motivationsAndPunishmentsListAndDetailDialog() {
        openBell()
        waitFor(title("n1"))
        compose.onNodeWithText(title("n5")).assertExists()
        // n3 shows on the Messages tab instead, so it must not appear in this list.
        compose.onNodeWithText(title("n3")).assertDoesNotExist()

        compose.onNodeWithText(title("n2")).performClick()
        compose.onNodeWithText("OK").assertExists()
    }

    /** Ten a page: the last five rows ask for the next page, until one comes back empty. */
    @Test
    fun listPagedUntilAnEmptyPage() {
        // The 12 added rows plus the seeded n1, n2 and n5 make 15 rows: the page at skip=0 holds
        // 10, the page at skip=10 holds 5, and the page at skip=20 comes back empty.
        repeat(12) { session.server.addNotification("w1", "motivations", "حافز $it", null) }
        openBell()
        val list = compose.onNode(hasScrollToIndexAction())
        session.until { compose.onAllNodes(hasText("حافز", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // Row 9 is among the first page's trailing rows, so scrolling to it asks for the page at
        // skip=10.
        list.performScrollToIndex(9)
        // pages keeps only queries that contain motivations and cuts each one at skip= and the
        // next &, so a query like ...skip=10&... gives 10.
        session.until { pages().size >= 2 }
        list.performScrollToIndex(14) // the last of the 15
        session.until { pages().size >= 3 }
        listOf("n1", "n2", "n5").forEach { waitFor(title(it)) } // the seeded ones, oldest, on page two
        // Scrolling away and then back to the end must not ask for another page after the empty
        // one, which the assertion checks as exactly three skips.
        list.performScrollToIndex(0)
        list.performScrollToIndex(14)
        compose.waitForIdle()
        assertEquals(listOf("0", "10", "20"), pages())
    }

    @Test
    fun messagesListAndMessageDetails() {
        openBell()
        compose.onNodeWithText("Messages").performClick()
        waitFor(title("n3"))
        compose.onNodeWithText(title("n1")).assertDoesNotExist()

        compose.onNodeWithText(title("n3")).performClick()
        val m1 = session.server.state().messages.map { it.asJsonObject }.first { it["_id"].asString == "m1" }
        waitFor(m1["description"].asString)
    }
}
