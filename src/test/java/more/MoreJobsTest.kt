package more

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import app.ads.widget.AdsWidget
import app.ui.compose3.LanguageDialog
import app.ui.compose3.MoreItemClickAction
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel
import entity.MoreItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.Locale

/** The More menu's jobs (how-to-use and share from HomeActivity's More tab): J32 ads, J47 how-to-use videos, J49 share, J50 price list and contact, J51 language. */
@RunWith(RobolectricTestRunner::class)
class MoreJobsTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private lateinit var server: StubServer
    private lateinit var graph: MoreGraph

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        graph = MoreGraph()
        graph.login()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("app.baseUrl")
        Locale.setDefault(Locale.US)
    }

    private fun show(content: @Composable () -> Unit) = compose.setContent {
        CompositionLocalProvider(LocalViewModelStoreOwner provides graph) { content() }
    }

    private fun openedUrl(activity: Activity = compose.activity) = shadowOf(activity).nextStartedActivity.dataString

    /** HomeActivity's More tab, then the grid item. */
    private fun openFromMore(item: Int): HomeActivity {
        // The worker's photo (on the More tab) from this machine, so nothing leaves it.
        server.worker("w1").addProperty("picURL", server.baseUrl() + "_stub/ad.jpg")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        compose.onNodeWithText(home.getString(R.string.more_tab_title)).performClick()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(home.getString(item)))
        compose.onNodeWithText(home.getString(item)).performClick()
        return home
    }

    @Test
    fun j32_adsPagerFromTheServerOpensTheTappedAdsLink() {
        // Images from this machine, so nothing leaves it.
        server.state().ads.forEach { it.asJsonObject.addProperty("imageUrl", server.baseUrl() + "_stub/ad.jpg") }
        // One active ad, so the pager's 8-second rotation can't move it away before the tap.
        server.state().ads[1].asJsonObject.addProperty("active", false)
        show { AdsWidget() }
        val appName = compose.activity.getString(R.string.app_name)
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(appName).fetchSemanticsNodes().isNotEmpty() }

        compose.onAllNodesWithContentDescription(appName)[0].performClick()

        assertEquals("https://example.com/offers/1", openedUrl())
    }

    @Test
    fun j47_howToUseOpensTheTutorialVideos() {
        val home = openFromMore(R.string.more_how_to_use_title)

        compose.onAllNodesWithText(home.getString(R.string.how_to_use_click_here_to_watch_title))[1].performClick()

        assertEquals("https://www.youtube.com/watch?v=WbJkelToTFU", openedUrl(home))
    }

    @Test
    fun j49_shareSendsTheRegisterLinkWithTheWorkersId() {
        val home = openFromMore(R.string.more_share_title)
        val user = androidx.lifecycle.ViewModelProvider(home)[UserViewModel::class.java]
        compose.waitUntil(10_000) { shadowOf(getMainLooper()).idle(); user.currentUser.value != null }

        compose.onNodeWithText(home.getString(R.string.share_app_button_title)).performClick()

        val sent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("http://share.example/register.html?id=w1", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun j50_priceListAndContactLinks() {
        val model = androidx.lifecycle.ViewModelProvider(graph)[MoreViewModel::class.java]
        fun tap(title: Int) = MoreItemClickAction(
            MoreItem(0, title), NavController(compose.activity), model, compose.activity, mutableStateOf(false), mutableStateOf(false)
        ).invoke()

        tap(R.string.more_prices_title)
        assertEquals("http://app.example/price-list", openedUrl())
        tap(R.string.more_contact_us_title)
        assertEquals("https://api.whatsapp.com/send/?phone=15555550100", openedUrl())
    }

    @Test
    fun j51_chosenLanguageIsKeptAndLaterRequestsCarryIt() {
        val arabic = compose.activity.getString(R.string.change_language_arabic_option_title)
        show { LanguageDialog(mutableStateOf(true)) }

        compose.onNodeWithText(arabic).performClick()
        compose.onNodeWithText("OK").performClick()

        assertEquals("ar", graph.prefs.getString("LANGUAGE", null))
        // The server answers in the request's Accept-Language.
        val refusal = runCatching { runBlocking { graph.payments().withdrawIncome(0.0, "966500000001").first() } }
        assertEquals("المبلغ يجب أن يكون أكبر من صفر", refusal.exceptionOrNull()!!.message)
    }
}
