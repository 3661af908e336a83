package login

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.changepassword.view.activity.ChangePasswordActivity
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import com.pridefen.fanniapp.worker.howtouse.view.activity.HomeHowToUseActivity
import com.pridefen.fanniapp.worker.login.view.activity.LoginActivity
import com.pridefen.fanniapp.worker.splash.view.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import util.StubSession

/**
 * The phone check, password login, forgot password and links on LoginActivity, as the splash opens
 * it with no stored user, and the first login's how-to-use; change password on
 * ChangePasswordActivity, opened as the login and the profile's password row open it; log out from
 * HomeActivity's More tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LoginJobsTest {
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    @get:Rule val session = StubSession(compose)
    private lateinit var activity: Activity
    private var controller: ActivityController<out Activity>? = null

    @Before
    fun setUp() {
        // The Loading state shows before the answer, as on a phone (the screens act on Loading → result).
        session.server.latencyMs = 100
        // No photo (the seed's is on another host), so nothing leaves this machine.
        session.server.worker("w1").remove("picURL")
    }

    /** Starts [type]; the activity before it is destroyed, so that only one screen shows. */
    private fun open(type: Class<out Activity>, intent: Intent? = null) {
        controller?.close()
        controller = Robolectric.buildActivity(type, intent).setup().also { activity = it.get() }
    }

    private fun text(id: Int) = activity.getString(id)
    private fun waitFor(text: String) = session.until { session.shows(text) }
    private fun sms() = session.server.state().sms.last().asJsonObject

    /** The Alerter banner's text, if one shows. */
    private fun banner() = (activity.window.decorView.findViewWithTag<ViewGroup>("alerter")?.getChildAt(0) as? TextView)?.text?.toString()

    private fun waitForBanner(): String? = session.until { banner() != null }.let { banner() }

    /** The next activity the current one starts. */
    private fun started(): Intent {
        session.until { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun enterPhone(phone: String) {
        compose.onNode(hasSetTextAction()).performTextInput(phone)
        compose.onNodeWithText(text(R.string.login_sign_in_button_title)).performClick()
    }

    /** LoginActivity, the number of the worker w1 (who has a password, 406), on to the password screen. */
    private fun openPasswordScreen() {
        open(LoginActivity::class.java)
        enterPhone("0500000001")
        waitFor(text(R.string.login_already_have_passoword_title))
    }

    private fun enterPassword(password: String) {
        compose.onNode(isToggleable()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput(password)
        compose.onNodeWithText(text(R.string.login_verify_button_title)).performClick()
    }

    private fun checkPhone(phone: String, shown: Int) {
        open(LoginActivity::class.java)
        enterPhone(phone)
        waitFor(text(shown))
    }

    @Test
    fun aWorkerWithoutPasswordIsSentOneThenGoesToThePasswordScreen() {
        checkPhone("0500000002", R.string.login_password_sent_message)
        assertEquals("966500000002", sms()["to"].asString)
        compose.onNodeWithText(text(R.string.login_blocking_go_button_title)).performClick()
        waitFor(text(R.string.login_verify_button_title))
    }

    @Test
    fun anUnknownNumberIsToldItIsNotRegistered() = checkPhone("0500000099", R.string.login_user_not_registered_message)

    @Test
    fun aBlockedWorkerGetsTheBlockingDialog() = checkPhone("0500000003", R.string.login_blocking_message)

    @Test
    fun anEmptyOrShortNumberIsRefused() {
        open(LoginActivity::class.java)
        compose.onNodeWithText(text(R.string.login_sign_in_button_title)).performClick()
        assertEquals(text(R.string.login_phone_number_empty_message), banner())
        enterPhone("050000")
        assertEquals(text(R.string.login_invalid_phone_message), banner())
        assertTrue(session.calls("POST", "/workers/set-first-password").isEmpty())
    }

    /**
     * The phone check's 406 (straight to the password screen), then the login: the session stored,
     * the account loaded; this first login opens the how-to-use, whose Continue (the three steps
     * ticked) opens HomeActivity; the next start's splash then goes straight to HomeActivity.
     */
    @Test
    fun logInStoresTheSessionThenHowToUseOnceThenHome() {
        openPasswordScreen()
        enterPassword("1234")
        val howToUse = started()
        assertEquals(HomeHowToUseActivity::class.java.name, howToUse.component?.className)
        assertTrue(session.prefs.getString("USER", "")!!.contains(session.calls("GET", "/users/account").single()["token"].asString))
        assertTrue(session.prefs.contains("WORKER_DETAILS"))
        assertTrue(activity.isFinishing)

        open(HomeHowToUseActivity::class.java, howToUse)
        val confirm = compose.onNodeWithText(text(R.string.how_to_use_confirm_button))
        // The checkboxes get no width beside the full-width tutorial rows, so they are ticked through their click action.
        (0..2).forEach { confirm.assertIsNotEnabled(); compose.onAllNodes(isToggleable())[it].performSemanticsAction(SemanticsActions.OnClick) }
        confirm.performClick()
        assertEquals(HomeActivity::class.java.name, started().component?.className)
        assertTrue(activity.isFinishing)

        open(SplashActivity::class.java)
        assertEquals(HomeActivity::class.java.name, started().component?.className)
    }

    @Test
    fun aWrongPasswordShowsTheServerMessage() {
        openPasswordScreen()
        enterPassword("9999")
        assertEquals("Wrong phone number or password", waitForBanner())
        assertFalse(session.prefs.contains("USER"))
    }

    /** Forgot password, then the login with the password sent: ChangePasswordActivity, a change there, then HomeActivity. */
    @Test
    fun forgotPasswordSendsOneThenTheLoginAsksToChangeIt() {
        openPasswordScreen()
        compose.onNodeWithText(text(R.string.login_forgot_password_title)).performClick()
        assertEquals(text(R.string.forgot_password_sent_successfully_message), waitForBanner())
        assertEquals("966500000001", sms()["to"].asString)
        enterPassword(sms()["password"].asString)
        val next = started()
        assertEquals(ChangePasswordActivity::class.java.name, next.component?.className)

        open(ChangePasswordActivity::class.java, next)
        assertTrue(session.shows(text(R.string.change_password_old_send_password_hint)))
        changePassword(sms()["password"].asString, "5678", "5678")
        waitFor(text(R.string.change_password_success_message))
        assertEquals("5678", session.server.worker("w1")["password"].asString)
        compose.onAllNodesWithText(text(R.string.ok)).onLast().performClick()
        assertEquals(HomeActivity::class.java.name, started().component?.className)
    }

    private fun changePassword(old: String, new: String, confirm: String) {
        val fields = compose.onAllNodes(hasSetTextAction())
        // In screen order: the current password, the new one, its confirmation.
        fields[0].performTextReplacement(old)
        fields[1].performTextReplacement(new)
        fields[2].performTextReplacement(confirm)
        compose.onNode(hasText(text(R.string.change_password_button_title)) and hasClickAction()).performClick()
    }

    /** A signed-in worker's HomeActivity, on its More tab. */
    private fun openMoreTab() {
        session.signIn()
        session.grant(POST_NOTIFICATIONS, ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        session.server.latencyMs = 0 // as in the home tests
        open(HomeActivity::class.java)
        waitFor(text(R.string.more_tab_title))
        compose.onNodeWithText(text(R.string.more_tab_title)).performClick()
    }

    /** Change password from the profile's password row (Home → More → Profile, NAVIGATED_FROM true): the form's checks refuse, no call goes out; the change closes the screen only. */
    @Test
    @Config(qualifiers = "w411dp-h1100dp")
    fun changePasswordFromTheProfile() {
        openMoreTab()
        compose.onNodeWithText(text(R.string.more_profile_title)).performClick()
        waitFor("****")
        compose.onNode(hasText("****") and hasClickAction()).performClick()
        val next = started()
        assertTrue(next.getBooleanExtra("NAVIGATED_FROM", false))
        session.server.latencyMs = 100
        open(ChangePasswordActivity::class.java, next)
        changePassword("", "", "")
        assertEquals(text(R.string.change_password_empty_password_message), banner())
        changePassword("1234", "5678", "5679")
        assertEquals(text(R.string.change_password_password_confirm_not_equal_password_message), banner())
        changePassword("1234", "567", "567")
        assertEquals(text(R.string.change_password_length_message), banner())
        assertTrue(session.calls("POST", "/workers/change-password").isEmpty())

        changePassword("1234", "5678", "5678")
        waitFor(text(R.string.change_password_success_message))
        compose.onAllNodesWithText(text(R.string.ok)).onLast().performClick()
        assertTrue(activity.isFinishing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals("5678", session.server.worker("w1")["password"].asString)
    }

    @Test
    fun signUpAndTermsLinksOpenTheirPages() {
        open(LoginActivity::class.java)
        compose.onNodeWithText(text(R.string.login_signup_button_title)).performClick()
        assertEquals("https://www.worker-portal.example/worker-unactive-register.html", started().dataString)
        enterPhone("0500000001")
        waitFor(text(R.string.login_terms_title))
        compose.onNodeWithText(text(R.string.login_terms_title)).performClick()
        val terms = started()
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("http://portal.example/worker-terms.html", terms.dataString)
    }

    /** Log out: the server told, the session cleared, then the splash, which opens LoginActivity; on a tall screen, where the whole More grid shows without scrolling. */
    @Test
    @Config(qualifiers = "w411dp-h1100dp")
    fun logOutFromTheMoreTab() {
        openMoreTab()
        session.server.latencyMs = 100
        compose.onNodeWithText(text(R.string.more_logout_title)).performClick()
        compose.onAllNodesWithText(text(R.string.ok)).onLast().performClick()
        session.until { !session.prefs.contains("USER") }
        assertEquals(1, session.calls("PATCH", "/pushNotification/unsubscribe").size)
        assertFalse(session.prefs.contains("WORKER_DETAILS"))
        val splash = started()
        assertEquals(SplashActivity::class.java.name, splash.component?.className)
        open(SplashActivity::class.java, splash)
        assertEquals(LoginActivity::class.java.name, started().component?.className)
    }
}
