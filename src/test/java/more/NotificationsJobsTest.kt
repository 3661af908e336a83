package more

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.notifications.NotificationsDetailsScreen
import app.notifications.NotificationsScreen
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** J33 and J34: the notifications tab, the messages tab and a message's details. */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobsTest {
    @get:Rule val compose = createComposeRule()
    private lateinit var server: StubServer
    private lateinit var graph: MoreGraph

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        graph = MoreGraph()
        graph.login()
        // The home NavHost's two routes, whose screens share the activity's view models.
        compose.setContent {
            val nav = rememberNavController()
            CompositionLocalProvider(LocalViewModelStoreOwner provides graph) {
                NavHost(nav, "notifications") {
                    composable("notifications") {
                        CompositionLocalProvider(LocalViewModelStoreOwner provides graph) { NotificationsScreen(nav) }
                    }
                    composable("notification_details") {
                        CompositionLocalProvider(LocalViewModelStoreOwner provides graph) { NotificationsDetailsScreen(nav) }
                    }
                }
            }
        }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("app.baseUrl")
    }

    private fun title(id: String, array: com.google.gson.JsonArray = server.state().notifications) =
        array.map { it.asJsonObject }.first { it["_id"].asString == id }["title"].asString

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun j33_motivationsAndPunishmentsListAndDetailDialog() {
        waitFor(title("n1"))
        compose.onNodeWithText(title("n5")).assertExists()
        compose.onNodeWithText(title("n3")).assertDoesNotExist()

        compose.onNodeWithText(title("n2")).performClick()
        compose.onNodeWithText("OK").assertExists()
    }

    @Test
    fun j34_messagesListAndMessageDetails() {
        compose.onNodeWithText("Messages").performClick()
        waitFor(title("n3"))
        compose.onNodeWithText(title("n1")).assertDoesNotExist()

        compose.onNodeWithText(title("n3")).performClick()
        val m1 = server.state().messages.map { it.asJsonObject }.first { it["_id"].asString == "m1" }
        waitFor(m1["description"].asString)
    }
}
