package more

import android.Manifest
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.pridefen.fanniapp.worker.R
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.StubSession

/** J33 and J34: the notifications screen (the home header's bell), its messages tab and a message's details. */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val session = StubSession(compose)

    @Before
    fun setUp() {
        session.signIn()
        session.grant(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)
        val home = session.openHome()
        compose.onNodeWithText(home.getString(R.string.home_tab_title)).performClick()
        // The bell at the end of the home tab's header.
        compose.onAllNodes(hasContentDescription("") and hasClickAction()).onFirst().performClick()
    }

    private fun title(id: String, array: com.google.gson.JsonArray = session.server.state().notifications) =
        array.map { it.asJsonObject }.first { it["_id"].asString == id }["title"].asString

    private fun waitFor(text: String) = session.until { session.shows(text) }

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
        val m1 = session.server.state().messages.map { it.asJsonObject }.first { it["_id"].asString == "m1" }
        waitFor(m1["description"].asString)
    }
}
