package login

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.changepassword.ui.ChangePasswordScreen
import app.login.LoginResetPasswordState
import app.login.LoginState
import app.login.loginContent
import app.profile.navigation.ProfileNavigation
import app.ui.compose3.LogoutDialog
import com.pridefen.fanniapp.worker.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J3 (phone check), J4 (password login), J5 (forgot password), J7 (links), J37 (change password), J53 (log out). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LoginJobsTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private lateinit var server: StubServer
    private lateinit var graph: LoginGraph

    @Before
    fun setUp() {
        server = StubServer.start(0)
        server.latencyMs = 100
        System.setProperty("app.baseUrl", server.baseUrl())
        graph = LoginGraph()
    }

    private fun show(content: @Composable () -> Unit) =
        compose.setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides graph, content = content) }

    /** loginNavHost's two routes (the password route without LoginWorkerDetails, which opens HomeActivity). */
    private fun showLogin() = show {
        val nav = rememberNavController()
        NavHost(nav, "login") {
            composable("login") {
                CompositionLocalProvider(LocalViewModelStoreOwner provides graph) { ProfileNavigation(nav) }
            }
            composable("loginPassword") {
                CompositionLocalProvider(LocalViewModelStoreOwner provides graph) {
                    loginContent(); LoginResetPasswordState(); LoginState()
                }
            }
        }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("app.baseUrl")
    }

    private fun text(id: Int) = compose.activity.getString(id)

    /** Waits, running the main looper (where the calls' results land), until [condition] holds. */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(10_000) { compose.waitForIdle(); condition() }

    private fun waitFor(text: String) = waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The Alerter banner's text, if one shows. */
    private fun banner(): String? {
        compose.waitForIdle()
        val root = compose.activity.window.decorView as ViewGroup
        return root.findViewWithTag<ViewGroup>("alerter")?.let { (it.getChildAt(0) as TextView).text.toString() }
    }

    private fun waitForBanner(): String {
        waitUntil { banner() != null }
        return banner()!!
    }

    private fun calls(path: String) = server.calls().count { it.asJsonObject["path"].asString.endsWith(path) }

    private fun enterPhone(phone: String) {
        compose.onNode(hasSetTextAction()).performTextInput(phone)
        compose.onNodeWithText(text(R.string.login_sign_in_button_title)).performClick()
    }

    private fun enterPassword(password: String) {
        compose.onNode(isToggleable()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput(password)
        compose.onNodeWithText(text(R.string.login_verify_button_title)).performClick()
    }

    @Test
    fun j3_aWorkerWithAPasswordGoesStraightToThePasswordScreen() {
        showLogin()
        enterPhone("0500000001")
        waitFor(text(R.string.login_already_have_passoword_title))
        compose.onNodeWithText(text(R.string.login_verify_button_title)).assertExists()
    }

    @Test
    fun j3_aWorkerWithoutPasswordIsSentOneThenGoesToThePasswordScreen() {
        showLogin()
        enterPhone("0500000002")
        waitFor(text(R.string.login_password_sent_message))
        assertEquals("966500000002", server.state().sms.last().asJsonObject["to"].asString)
        compose.onNodeWithText(text(R.string.login_blocking_go_button_title)).performClick()
        waitFor(text(R.string.login_verify_button_title))
    }

    @Test
    fun j3_anUnknownNumberIsToldItIsNotRegistered() {
        showLogin()
        enterPhone("0500000099")
        waitFor(text(R.string.login_user_not_registered_message))
    }

    @Test
    fun j3_aBlockedWorkerGetsTheBlockingDialog() {
        showLogin()
        enterPhone("0500000003")
        waitFor(text(R.string.login_blocking_message))
    }

    @Test
    fun j3_anEmptyOrShortNumberIsRefused() {
        showLogin()
        compose.onNodeWithText(text(R.string.login_sign_in_button_title)).performClick()
        assertEquals(text(R.string.login_phone_number_empty_message), banner())
        enterPhone("050000")
        assertEquals(text(R.string.login_invalid_phone_message), banner())
        assertEquals(0, calls("set-first-password"))
    }

    @Test
    fun j4_logInWithThePasswordStoresTheSessionAndLoadsTheAccount() {
        showLogin()
        enterPhone("0500000001")
        waitFor(text(R.string.login_verify_button_title))
        enterPassword("1234")
        waitUntil { graph.prefs.contains("WORKER_DETAILS") }
        val account = server.calls().map { it.asJsonObject }.single { it["path"].asString == "/users/account" }
        assertTrue(graph.prefs.getString("USER", "")!!.contains(account["token"].asString))
    }

    @Test
    fun j4_aWrongPasswordShowsTheServerMessage() {
        showLogin()
        enterPhone("0500000001")
        waitFor(text(R.string.login_verify_button_title))
        enterPassword("9999")
        assertEquals("Wrong phone number or password", waitForBanner())
        assertFalse(graph.prefs.contains("USER"))
    }

    @Test
    fun j5_forgotPasswordSendsTheResetAndSaysSo() {
        showLogin()
        enterPhone("0500000001")
        waitFor(text(R.string.login_verify_button_title))
        compose.onNodeWithText(text(R.string.login_forgot_password_title)).performClick()
        assertEquals(text(R.string.forgot_password_sent_successfully_message), waitForBanner())
        assertEquals("966500000001", server.state().sms.last().asJsonObject["to"].asString)
    }

    @Test
    fun j7_signUpAndTermsLinksOpenTheirPages() {
        showLogin()
        val app = shadowOf(compose.activity)
        compose.onNodeWithText(text(R.string.login_signup_button_title)).performClick()
        assertEquals("https://www.worker-portal.example/worker-unactive-register.html", app.nextStartedActivity.dataString)
        enterPhone("0500000001")
        waitFor(text(R.string.login_terms_title))
        compose.onNodeWithText(text(R.string.login_terms_title)).performClick()
        assertEquals(Intent.ACTION_VIEW, app.peekNextStartedActivity().action)
        assertEquals("http://portal.example/worker-terms.html", app.nextStartedActivity.dataString)
    }

    private fun changePassword(old: String, new: String, confirm: String) {
        graph.login()
        show { ChangePasswordScreen() }
        val fields = compose.onAllNodes(hasSetTextAction())
        // In screen order: the current password, the new one, its confirmation.
        fields[0].performTextInput(old)
        fields[1].performTextInput(new)
        fields[2].performTextInput(confirm)
        compose.onNode(hasText(text(R.string.change_password_button_title)) and hasClickAction()).performClick()
    }

    private fun password() = server.worker("w1")["password"].asString

    @Test
    fun j37_changePassword() {
        changePassword("1234", "5678", "5678")
        waitUntil { password() == "5678" }
    }

    @Test
    fun j37_aConfirmationThatDiffersIsRefused() {
        changePassword("1234", "5678", "5679")
        assertEquals(text(R.string.change_password_password_confirm_not_equal_password_message), banner())
        assertEquals(0, calls("change-password"))
    }

    @Test
    fun j53_logOutTellsTheServerAndClearsTheSession() {
        graph.login()
        show { LogoutDialog(remember { mutableStateOf(true) }) }
        compose.onNodeWithText(text(R.string.ok)).performClick()
        waitUntil { !graph.prefs.contains("USER") }
        assertEquals(1, calls("pushNotification/unsubscribe"))
        assertFalse(graph.prefs.contains("WORKER_DETAILS"))
    }
}
