/*
 * Runs the income and recharge flows from HomeActivity's More tab and checks the balances of
 * worker w1 that the stub server holds afterwards. setUp signs in and opens home once per test.
 * open reaches a grid item, and confirm picks a transfer option and passes two OK steps. The
 * seeded worker starts with an income of 420.5 and credits of 150, as the expected balances show.
 */
package more

import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.StubSession

/**
 * Withdraw (own or another number), income to credit, STC Pay recharge, opened from the
 * home screen's More tab: the balances the server holds after.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    @get:Rule val session = StubSession(compose)
    /**
     * A getter, so each use reads session.server afresh.
     */
    private val server get() = session.server
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        session.signIn()
        home = session.openHome()
    }

    private fun until(condition: () -> Boolean) = session.until(condition = condition)
    private fun shows(text: String) = session.shows(text)
    private fun text(id: Int) = home.getString(id)
    private fun balance(key: String) = server.worker("w1")[key].asDouble
    /**
     * The last node with a set-text action, which the tests use as the amount field.
     */
    private fun amount() = compose.onAllNodes(hasSetTextAction()).onLast()

    /** The text of the banner (Alerter) on top of the activity, if one shows. */
    private fun banner() = (home.window.decorView.findViewWithTag<ViewGroup>("alerter")?.getChildAt(0) as? TextView)?.text?.toString()

    /** More tab, then the grid item. */
    private fun open(item: Int) {
        compose.onNodeWithText(text(R.string.more_tab_title)).performClick()
        // The item is scrolled to first, because at the default screen size it may lie below the
        // visible part of the grid.
        compose.onNodeWithText(text(item)).performScrollTo().performClick()
    }

    private fun openIncome() {
        open(R.string.more_income_title)
        until { shows(home.getString(R.string.income_current_value_title, 420.5)) && shows("420.5") }
    }

    private fun confirm(option: Int) {
        compose.onNodeWithText(text(option)).performScrollTo().performClick()
        // The first OK is the screen's own button; the last OK, tapped next, belongs to the second
        // step that the first tap brings up.
        compose.onAllNodesWithText(text(R.string.ok))[0].performScrollTo().performClick()
        compose.onAllNodesWithText(text(R.string.ok)).onLast().performClick()
    }

    @Test
    fun withdrawIncomeToOwnStcPayNumber() {
        openIncome()
        confirm(R.string.income_transfer_amount_to_stc)

        until { balance("income") == 0.0 }
        assertEquals("966500000001", server.state().payments.last().asJsonObject["mobileNumber"].asString)
    }

    @Test
    fun onlyTheLastChosenTransferIsMade() {
        openIncome()
        // Choosing credits first and then the other option must leave credits at 150 and income at
        // zero, so only the later choice is sent.
        compose.onNodeWithText(text(R.string.income_transfer_amount_to_my_credits)).performScrollTo().performClick()
        confirm(R.string.income_transfer_amount_to_stc)
        until { balance("income") == 0.0 }
        assertEquals(150.0, balance("credits"), 0.001)
    }

    @Test
    fun withdrawToAnotherNumber_aRefusalShowsTheServersMessage() {
        // Only the next withdraw call fails with 503; the retry below goes through, as the zero
        // income then shows.
        server.failNext("workers/withdraw", 503, "STC Pay is unavailable")
        openIncome()
        // Switches to another number, whose field then becomes the first text field.
        compose.onNode(isToggleable()).performClick()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("512345678")
        confirm(R.string.income_transfer_amount_to_stc)
        // banner finds the view tagged alerter under the decor view and reads its first child's
        // text. It stays null until a banner shows, so this waits for one.
        until { banner() != null }
        assertEquals("STC Pay is unavailable", banner())
        assertEquals(420.5, balance("income"), 0.001)

        compose.onAllNodesWithText(text(R.string.ok))[0].performClick()
        compose.onAllNodesWithText(text(R.string.ok)).onLast().performClick()
        until { balance("income") == 0.0 }
        // The typed 512345678 comes back with 966 in front.
        assertEquals("966512345678", server.state().payments.last().asJsonObject["mobileNumber"].asString)
    }

    @Test
    fun moveIncomeToCredit_anEmptyOrTooLargeAmountIsRefused() {
        openIncome()
        amount().performTextReplacement("")
        compose.onAllNodesWithText(text(R.string.ok))[0].performScrollTo().assertIsNotEnabled()
        amount().performTextInput("1000")
        // 1000 is above the 420.5 income, so the move is refused and a banner names the income
        // instead.
        confirm(R.string.income_transfer_amount_to_my_credits)
        until { banner() != null }
        assertEquals("The amount exceeds your income (420.5)", banner())

        amount().performTextReplacement("100")
        compose.onAllNodesWithText(text(R.string.ok))[0].performClick()
        compose.onAllNodesWithText(text(R.string.ok)).onLast().performClick()
        // Moving 100 takes credits from 150 to 250 and income from 420.5 to 320.5.
        until { balance("credits") == 250.0 }
        assertEquals(320.5, balance("income"), 0.001)
    }

    @Test
    fun rechargeCreditWithStcPayOtp() {
        open(R.string.more_recharge_title)
        val pay = text(R.string.recharge_confirmation_payment_button_title)
        until { shows(text(R.string.payment_amount_hint)) && shows("500000001") }
        compose.onNodeWithText(pay).assertIsNotEnabled()
        compose.onNodeWithText(text(R.string.payment_amount_hint)).performTextInput("50")
        compose.onNodeWithText(pay).performClick()

        until { shows(text(R.string.recharge_confirmation_code_hint)) }
        compose.onNodeWithText(text(R.string.recharge_confirmation_code_hint)).performTextInput("1234")
        // The same button sends the code 1234 after it has already sent the amount of 50.
        compose.onNodeWithText(pay).performClick()

        // Credits of 150 plus the 50 recharged.
        until { balance("credits") == 200.0 }
    }
}
