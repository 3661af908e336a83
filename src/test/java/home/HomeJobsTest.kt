package home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.rememberNavController
import app.motivations.screen.MotivationsScreen
import app.ratings.BrilaRaScreen
import app.statistics.widget.StatisticsAndReviewsTabWidget
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import androidx.lifecycle.ViewModelProvider
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ranking.RankingScreen
import stubserver.StubServer
import worker.home.ui.UserScreen

/** The home jobs J31, J39–J42 through their screens, against the stub server's data. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @get:Rule val compose = createComposeRule()
    private lateinit var server: StubServer
    private lateinit var graph: HomeGraph

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        graph = HomeGraph()
        graph.login()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("app.baseUrl")
    }

    /** The screen under the owner the home NavHost's destinations share. */
    private fun show(screen: @Composable () -> Unit) = compose.setContent {
        CompositionLocalProvider(LocalViewModelStoreOwner provides graph) { screen() }
    }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun calls(path: String) = server.calls().map { it.asJsonObject }.filter { it["path"].asString == path }

    @Test
    fun j31_dashboardShowsCreditsRequestsRatingAndWeek() {
        val w1 = server.worker("w1")
        val done = server.state().requestsOf("w1").count { it["status"].asString in setOf("done", "reviewed") }
        show { UserScreen(rememberNavController()) }

        waitFor("This week")
        compose.onNodeWithText(w1["averageRating"].asDouble.toString()).assertExists()
        compose.onNodeWithText(done.toString()).assertExists()
        compose.onNodeWithText("75%").assertExists()
        compose.onNodeWithText("Viewed requests").assertExists()
    }

    @Test
    fun j39_statisticsAndPagedReviewsStopAtEmptyPage() {
        repeat(9) { i ->
            server.state().reviews.add(JsonObject().apply {
                addProperty("_id", "extra$i"); addProperty("workerId", "w1"); addProperty("rating", 3)
                addProperty("comment", "تعليق $i"); addProperty("createdAt", "2024-01-0${i + 1}T10:00:00.000Z")
            })
        }
        show { StatisticsAndReviewsTabWidget() }
        waitFor("Cancelled requests")

        compose.onNodeWithText("Reviews").performClick()
        waitFor("عمل ممتاز وسريع")
        // Scrolling to the last review asks for the next page (which goes in front of the list),
        // until a page comes back empty.
        val list = compose.onAllNodes(hasScrollToIndexAction())[0]
        list.performScrollToIndex(10)
        compose.waitUntil(10_000) { calls("/users/reviews").size >= 2 }
        compose.waitForIdle()
        list.performScrollToIndex(12)
        compose.waitUntil(10_000) { calls("/users/reviews").size >= 3 }
        list.performScrollToIndex(0)
        waitFor("تعليق 0")
        // Back at the end, the empty page keeps the list from asking again.
        list.performScrollToIndex(12)
        compose.waitForIdle()
        assertEquals(listOf("0", "10", "20"), calls("/users/reviews").map { it["query"].asString.substringAfter("skip=") })
    }

    @Test
    fun j40_rankingListsTheWorkers() {
        // The signed-in worker, as the home screens have loaded it by then.
        ViewModelProvider(graph)[UserViewModel::class.java].loadAccount()
        show { RankingScreen(rememberNavController()) }
        waitFor(server.worker("w2")["name"].asString)
        compose.onNodeWithText("#2").assertExists()
    }

    @Test
    fun j41_ratingsShowTheCustomersRateFactors() {
        show { BrilaRaScreen(rememberNavController()) }
        waitFor("14")
        compose.onNodeWithText("12").assertExists()
    }

    @Test
    fun j42_motivationsAndPunishments() {
        show { MotivationsScreen(rememberNavController()) }
        waitFor("أكمل 10 طلبات هذا الشهر")
        compose.onNodeWithText("Penalties").performClick()
        waitFor("إلغاء الطلبات")
    }
}
