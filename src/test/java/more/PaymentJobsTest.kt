package more

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.income.IncomeScreen
import app.recharge.VelroVoScreen
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel
import com.pridefen.fanniapp.worker.payment.recharge.base.viewmodel.RechargeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper.getMainLooper
import stubserver.StubServer
import velrovo.RechargeConfirmContent

/** J43 withdraw (own or another number), J44 income to credit, J45 STC Pay recharge: the balances the server holds after. */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private lateinit var server: StubServer
    private lateinit var graph: MoreGraph

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        graph = MoreGraph()
        graph.login()
        // Home loads the account (credits, income) before the More tab opens these screens.
        val user = ViewModelProvider(graph)[UserViewModel::class.java]
        user.loadWorkerDetails()
        compose.waitUntil(10_000) { shadowOf(getMainLooper()).idle(); user.workerDetails.value != null }
    }

    /** The home NavHost's payment routes, whose screens share the activity's view models. */
    private fun open(route: String) {
        val owner = graph.owner(IncomeViewModel::class.java, RechargeViewModel::class.java)
        compose.setContent {
            val nav = rememberNavController()
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                NavHost(nav, route) {
                    composable("income") { CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { IncomeScreen(nav) } }
                    composable("recharge") { CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { VelroVoScreen(nav) } }
                    composable("recharge_confirmation") {
                        CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { RechargeConfirmContent(nav) }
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

    private fun balance(key: String) = server.worker("w1")[key].asDouble
    private fun text(id: Int) = compose.activity.getString(id)

    /** The text of the banner (Alerter) on top of the activity, if one shows. */
    private fun banner(): String? {
        fun find(v: View): String? = if (v is TextView) v.text.toString()
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val root = compose.activity.window.decorView as ViewGroup
        return (0 until root.childCount).map { root.getChildAt(it) }.filter { it.tag != null }.firstNotNullOfOrNull { find(it) }
    }

    private fun confirm(option: Int) {
        compose.onNodeWithText(text(option)).performScrollTo().performClick()
        compose.onAllNodesWithText(text(R.string.ok))[0].performScrollTo().performClick()
        compose.onAllNodesWithText(text(R.string.ok)).onLast().performClick()
    }

    private fun amount() = compose.onAllNodes(hasSetTextAction()).onLast()

    @Test
    fun j43_withdrawIncomeToOwnStcPayNumber() {
        open("income")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("420.5").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(compose.activity.getString(R.string.income_current_value_title, 420.5)).assertExists()
        confirm(R.string.income_transfer_amount_to_stc)

        compose.waitUntil(10_000) { balance("income") == 0.0 }
        assertEquals("966500000001", server.state().payments.last().asJsonObject["mobileNumber"].asString)
    }

    @Test
    fun j43_withdrawToAnotherNumber_aRefusalShowsTheServersMessage() {
        server.failNext("workers/withdraw", 503, "STC Pay is unavailable")
        open("income")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("420.5").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(isToggleable()).performClick()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("512345678")
        confirm(R.string.income_transfer_amount_to_stc)
        compose.waitUntil(10_000) { banner() != null }
        assertEquals("STC Pay is unavailable", banner())
        assertEquals(420.5, balance("income"), 0.001)

        compose.onAllNodesWithText(text(R.string.ok))[0].performClick()
        compose.onAllNodesWithText(text(R.string.ok)).onLast().performClick()
        compose.waitUntil(10_000) { balance("income") == 0.0 }
        assertEquals("966512345678", server.state().payments.last().asJsonObject["mobileNumber"].asString)
    }

    @Test
    fun j44_moveIncomeToCredit_anEmptyOrTooLargeAmountIsRefused() {
        open("income")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("420.5").fetchSemanticsNodes().isNotEmpty() }
        amount().performTextReplacement("")
        compose.onAllNodesWithText(text(R.string.ok))[0].performScrollTo().assertIsNotEnabled()
        amount().performTextInput("1000")
        confirm(R.string.income_transfer_amount_to_my_credits)
        compose.waitUntil(10_000) { banner() != null }
        assertEquals("The amount exceeds your income (420.5)", banner())

        amount().performTextReplacement("100")
        compose.onAllNodesWithText(text(R.string.ok))[0].performClick()
        compose.onAllNodesWithText(text(R.string.ok)).onLast().performClick()
        compose.waitUntil(10_000) { balance("credits") == 250.0 }
        assertEquals(320.5, balance("income"), 0.001)
    }

    @Test
    fun j45_rechargeCreditWithStcPayOtp() {
        open("recharge")
        val pay = text(R.string.recharge_confirmation_payment_button_title)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.payment_amount_hint)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(pay).assertIsNotEnabled()
        compose.onNodeWithText(text(R.string.payment_amount_hint)).performTextInput("50")
        compose.onNodeWithText(pay).performClick()

        compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.recharge_confirmation_code_hint)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text(R.string.recharge_confirmation_code_hint)).performTextInput("1234")
        compose.onNodeWithText(pay).performClick()

        compose.waitUntil(10_000) { balance("credits") == 200.0 }
    }
}
