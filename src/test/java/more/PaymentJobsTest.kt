package more

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import velrovo.RechargeConfirmContent

/** J43 withdraw, J44 income to credit, J45 STC Pay recharge: the balances the server holds after. */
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
        compose.waitUntil(10_000) { user.workerDetails.value != null }
    }

    /** The home NavHost's payment routes, whose screens share the activity's view models. */
    private fun open(route: String) = compose.setContent {
        val nav = rememberNavController()
        CompositionLocalProvider(LocalViewModelStoreOwner provides graph) {
            NavHost(nav, route) {
                composable("income") { CompositionLocalProvider(LocalViewModelStoreOwner provides graph) { IncomeScreen(nav) } }
                composable("recharge") { CompositionLocalProvider(LocalViewModelStoreOwner provides graph) { VelroVoScreen(nav) } }
                composable("recharge_confirmation") {
                    CompositionLocalProvider(LocalViewModelStoreOwner provides graph) { RechargeConfirmContent(nav) }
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
        compose.onNodeWithText(text(option)).performClick()
        compose.onAllNodesWithText(text(R.string.ok))[0].performClick()
        compose.onAllNodesWithText(text(R.string.ok)).onLast().performClick()
    }

    @Test
    fun j43_withdrawIncomeToOwnStcPayNumber() {
        open("income")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("420.5").fetchSemanticsNodes().isNotEmpty() }
        confirm(R.string.income_transfer_amount_to_stc)

        compose.waitUntil(10_000) { balance("income") == 0.0 }
        val payment = server.state().payments.last().asJsonObject
        assertEquals("966500000001", payment["mobileNumber"].asString)
    }

    @Test
    fun j44_moveIncomeToCredit_andATooLargeAmountIsRefusedWithTheServersMessage() {
        open("income")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("420.5").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("420.5").performTextReplacement("1000")
        confirm(R.string.income_transfer_amount_to_my_credits)
        compose.waitUntil(10_000) { banner() != null }
        assertEquals("The amount exceeds your income (420.5)", banner())

        compose.onNodeWithText("1000").performTextReplacement("100")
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
        compose.onNodeWithText(text(R.string.payment_amount_hint)).performTextInput("50")
        compose.onNodeWithText(pay).performClick()

        compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.recharge_confirmation_code_hint)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text(R.string.recharge_confirmation_code_hint)).performTextInput("1234")
        compose.onNodeWithText(pay).performClick()

        compose.waitUntil(10_000) { balance("credits") == 200.0 }
    }
}
