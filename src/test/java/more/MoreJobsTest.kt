/*
 * Drives HomeActivity's More grid and the home ads pager through Compose test nodes, while
 * StubSession signs a worker in, grants permissions and serves data. Each test opens home, then
 * taps a tab and a grid item by their string resources. It then checks either the intent the tap
 * started, read off Robolectric's shadow, or the stub server's state and recorded calls. The home
 * field is set by whichever open step runs first, and both tap and openedUrl need it set before
 * they run.
 */
package more

import android.Manifest
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import util.StubSession
import java.util.Locale

/**
 * The More menu's jobs from HomeActivity: ads, how-to-use videos, share, price list and contact,
 * language (the first-run how-to-use is in LoginJobsTest); on a tall phone
 * screen, where the whole grid shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1100dp")
class MoreJobsTest {
    /**
     * JUnit applies rules with a higher order inside rules with a lower one; session keeps the
     * default order, so it wraps this compose rule.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    @get:Rule val session = StubSession(compose)
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        session.signIn()
        session.grant(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    @After
    fun tearDown() {
        // Resets the JVM-wide default locale after each test, so a locale changed while one test
        // runs does not reach the next test in the same process.
        Locale.setDefault(Locale.US)
    }

    /**
     * nextStartedActivity removes the oldest started intent from the shadow's queue, so each call
     * returns the next link in the order the taps opened them; it returns null when nothing was
     * started.
     */
    private fun openedUrl() = shadowOf(home).nextStartedActivity.dataString

    /** HomeActivity's More tab, then the grid item. */
    private fun openFromMore(item: Int) {
        // The activity is kept in home before tap runs, because tap resolves its string resources
        // through it.
        home = session.openHome()
        session.until { session.shows(home.getString(R.string.more_tab_title)) }
        tap(R.string.more_tab_title)
        tap(item)
    }

    private fun tap(title: Int) = compose.onNodeWithText(home.getString(title)).performClick()

    @Test
    fun adsPagerFromTheServerOpensTheTappedAdsLink() {
        val server = session.server
        // Images from this machine, so nothing leaves it.
        server.state().ads.forEach { it.asJsonObject.addProperty("imageUrl", server.baseUrl() + "_stub/ad.jpg") }
        // One active ad, so the pager's 8-second rotation can't move it away before the tap.
        server.state().ads[1].asJsonObject.addProperty("active", false)
        home = session.openHome()
        session.until { session.shows(home.getString(R.string.home_tab_title)) }
        tap(R.string.home_tab_title)
        val appName = home.getString(R.string.app_name)
        session.until { compose.onAllNodesWithContentDescription(appName).fetchSemanticsNodes().isNotEmpty() }

        compose.onAllNodesWithContentDescription(appName)[0].performClick()

        assertEquals("https://example.com/offers/1", openedUrl())
    }

    @Test
    fun howToUseOpensTheTutorialVideos() {
        openFromMore(R.string.more_how_to_use_title)

        // Index 1 takes the second watch link in the list, so the expected link is the second
        // video's.
        compose.onAllNodesWithText(home.getString(R.string.how_to_use_click_here_to_watch_title))[1].performClick()

        assertEquals("https://www.youtube.com/watch?v=WbJkelToTFU", openedUrl())
    }

    @Test
    fun shareSendsTheRegisterLinkWithTheWorkersId() {
        openFromMore(R.string.more_share_title)
        // The activity-scoped UserViewModel. The shared text carries the worker id w1, so the test
        // waits until a current user is loaded before tapping.
        val user = androidx.lifecycle.ViewModelProvider(home)[UserViewModel::class.java]
        session.until { user.currentUser.value != null }

        compose.onNodeWithText(home.getString(R.string.share_app_button_title)).performClick()

        val sent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("http://share.example/register.html?id=w1", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun priceListAndContactLinks() {
        openFromMore(R.string.more_prices_title)
        assertEquals("http://app.example/price-list", openedUrl())
        // The activity is still showing after the price list link starts, so the More grid is
        // there for this tap, and its link is the next intent in the queue.
        tap(R.string.more_contact_us_title)
        assertEquals("https://api.whatsapp.com/send/?phone=15555550100", openedUrl())
    }

    @Test
    fun chosenLanguageIsKeptAndLaterRequestsCarryIt() {
        openFromMore(R.string.more_language_title)

        val homeTab = home.getString(R.string.home_tab_title)
        compose.onNodeWithText(home.getString(R.string.change_language_arabic_option_title)).performClick()
        compose.onNodeWithText("OK").performClick()

        assertEquals("ar", session.prefs.getString("LANGUAGE", null))
        // Counts the calls so far, so the check below covers only the requests made after the
        // switch, which the home tab tap sets off.
        val before = session.server.calls().size()
        compose.onNodeWithText(homeTab).performClick()
        session.until { session.server.calls().size() > before }
        // Every later call must carry a lang that starts with ar; a call without a lang field
        // would fail on the lookup.
        assertTrue(session.server.calls().drop(before).all { it.asJsonObject["lang"].asString.startsWith("ar") })
    }
}
