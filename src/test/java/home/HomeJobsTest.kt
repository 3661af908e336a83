/*
 * Exercises HomeActivity's tabs and More-menu screens under Robolectric, with StubSession signing
 * in w1, granting notification and fine-location permissions and opening the activity before each
 * test. Expected values are read from the stub server's state (requests, workers, reviews), so
 * assertions follow its seed data. The helpers wait for shown text through session.until before
 * clicking or asserting. The review test adds data to the server and reads the recorded calls'
 * query strings to check paging.
 */
package home

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import com.google.gson.JsonObject
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import util.StubSession

/** The home jobs from HomeActivity's tabs and More menu, against the stub server's data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1100dp") // a tall phone: the whole More grid shows
class HomeJobsTest {
    /**
     * Order 1 puts the compose rule inside StubSession's rule, which has the default order -1, so
     * the session is set up before it and torn down after it.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    @get:Rule val session = StubSession(compose)
    private lateinit var home: HomeActivity
    /**
     * A getter, so it reads the session's server when used instead of capturing one before the
     * rules have run.
     */
    private val server get() = session.server

    @Before
    fun setUp() {
        session.signIn()
        session.grant(POST_NOTIFICATIONS, ACCESS_FINE_LOCATION)
        home = session.openHome()
    }

    /**
     * Polls until the text shows, so later clicks and checks don't run against content that hasn't
     * loaded.
     */
    private fun waitFor(text: String) = session.until { session.shows(text) }
    /**
     * Each text is also the assertion message, so a failure names the missing one.
     */
    private fun seen(vararg texts: String) = texts.forEach { assertTrue(it, session.shows(it)) }
    /**
     * Maps each GET /users/reviews call to the text after skip= in its query, giving the page
     * offsets in request order.
     */
    private fun reviewPages() = session.calls("GET", "/users/reviews").map { it["query"].asString.substringAfter("skip=") }

    /** The More tab, then the menu item. */
    private fun more(item: Int) {
        // Clicking a node that isn't in the tree yet fails, hence the wait for the tab label.
        waitFor(home.getString(R.string.more_tab_title))
        compose.onNodeWithText(home.getString(R.string.more_tab_title)).performClick()
        compose.onNodeWithText(home.getString(item)).performClick()
    }

    @Test
    fun dashboardShowsCreditsRequestsRatingAndWeek() {
        // Counts w1's requests whose status is done or reviewed on the server, the figure the
        // dashboard is expected to show.
        val done = server.state().requestsOf("w1").count { it["status"].asString in setOf("done", "reviewed") }
        compose.onNodeWithText(home.getString(R.string.home_tab_title)).performClick()
        waitFor("This week")
        // The rating is matched as Double.toString gives it, so a rating of 4.5 must show as 4.5
        // and a whole 5 as 5.0.
        seen(server.worker("w1")["averageRating"].asDouble.toString(), done.toString(), "75%", "Viewed requests")
    }

    @Test
    fun backFromATabReturnsToTheRequestsTab() {
        waitFor(home.getString(R.string.more_tab_title))
        compose.onNodeWithText(home.getString(R.string.more_tab_title)).performClick()
        waitFor(home.getString(R.string.more_reviews_title))
        // Back is dispatched on the UI thread; the reviews item disappearing while the activity
        // stays open shows back switched tabs instead of finishing.
        compose.runOnUiThread { home.onBackPressedDispatcher.onBackPressed() }
        session.until { !session.shows(home.getString(R.string.more_reviews_title)) }
        assertFalse(home.isFinishing)
    }

    @Test
    fun statisticsAndPagedReviewsStopAtEmptyPage() {
        // Nine extra reviews for w1 with comments numbered 0 to 8 and rising creation times, so
        // number 0 is the oldest; with pages of 10 (offsets 0, 10, 20 below) they spill past the
        // first page.
        repeat(9) { i ->
            server.state().reviews.add(JsonObject().apply {
                addProperty("_id", "extra$i"); addProperty("workerId", "w1"); addProperty("rating", 3)
                addProperty("comment", "تعليق $i"); addProperty("createdAt", "2024-01-0${i + 1}T10:00:00.000Z")
            })
        }
        more(R.string.more_reviews_title)
        // The statistics screen comes first; its Cancelled requests label shows it loaded before
        // the Reviews tab is chosen.
        waitFor("Cancelled requests")
        compose.onNodeWithText("Reviews").performClick()
        waitFor("عمل ممتاز وسريع")
        // Scrolling to the last review asks for the next page (which follows the pages before it),
        // until a page comes back empty.
        val list = compose.onAllNodes(hasScrollToIndexAction())[0]
        // Index 10 lies past the first page of 10, which makes the list ask for skip=10.
        list.performScrollToIndex(10)
        waitFor("تعليق 1")
        list.performScrollToIndex(12)
        // At least three page requests: offsets 0, 10 and the empty 20.
        session.until { reviewPages().size >= 3 }
        // Going back to the top and then to the end again checks that the empty page stops further
        // requests.
        list.performScrollToIndex(0)
        waitFor("عمل ممتاز وسريع")
        // Back at the end, the empty page keeps the list from asking again; the second page's two
        // oldest reviews end the list, after the first page's.
        list.performScrollToIndex(12)
        waitFor("تعليق 0")
        // The tops of comments 2, 1 and 0 in that order must already be ascending, so older
        // reviews sit lower in the list.
        val tops = (2 downTo 0).map { compose.onNodeWithText("تعليق $it").fetchSemanticsNode().boundsInRoot.top }
        assertEquals(tops.sorted(), tops)
        // Exactly three offsets means neither the return to the top nor the second scroll to the
        // end fetched again.
        assertEquals(listOf("0", "10", "20"), reviewPages())
    }

    /** The colour of the background the row with this text is drawn on (the inspector keeps the modifiers' properties). */
    private fun tint(text: String) = generateSequence(compose.onNodeWithText(text).fetchSemanticsNode().layoutInfo) { it.parentInfo }
        .flatMap { it.getModifierInfo() }.map { it.modifier }.filterIsInstance<InspectableValue>()
        .firstOrNull { it.nameFallback == "background" }?.inspectableElements?.first { it.name == "color" }?.value

    @Test
    fun rankingFromTheProfileMarksOwnEntry() {
        // Has to be on before the screen composes, or the modifiers carry no inspectable
        // properties and tint finds no background.
        isDebugInspectorInfoEnabled = true
        more(R.string.more_profile_title)
        // The second node showing the profile title is the one clicked to open the ranking.
        compose.onAllNodesWithText(home.getString(R.string.profile_title))[1].performClick()
        val (me, other) = listOf("w1", "w2").map { server.worker(it)["name"].asString }
        waitFor(other)
        // Both ranks come from the seed data.
        seen("#2", "#6")
        // Only w1's own row has a background, in the theme's primary colour; w2's row has no
        // background modifier.
        assertEquals(Color(home.getColor(R.color.theme_primary)), tint(me))
        assertNull(tint(other))
    }

    @Test
    fun ratingsShowTheCustomersRateFactors() {
        more(R.string.more_rate_properties_title)
        // Both values come from the seed's rate factors; waiting for the first makes sure the
        // screen loaded before the second is checked.
        waitFor("14")
        seen("12")
    }

    @Test
    fun motivationsAndPunishments() {
        more(R.string.more_motivations_and_punishments_title)
        // The motivations show first; the Penalties tab switches to the punishments.
        waitFor("أكمل 10 طلبات هذا الشهر")
        compose.onNodeWithText("Penalties").performClick()
        waitFor("إلغاء الطلبات")
    }
}
