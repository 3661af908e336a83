package home

import android.Manifest
import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.profile.screen.ProfileScreen
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import androidx.navigation.compose.rememberNavController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import zalrivel.ZalriVelScreen
import java.io.File

/** J36 profile and J46 residence info, through their screens, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    @get:Rule val compose = createComposeRule()
    private lateinit var server: StubServer
    private lateinit var graph: HomeGraph

    /** The gallery: every picked image is this file. */
    private val picker = object : ActivityResultRegistry() {
        override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
            dispatchResult(requestCode, Uri.fromFile(File(graph.context.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }))
        }
    }

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        graph = HomeGraph()
        graph.login()
        shadowOf(graph.context as Application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("app.baseUrl")
    }

    private fun show(screen: @Composable () -> Unit) = compose.setContent {
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides graph,
            LocalActivityResultRegistryOwner provides object : ActivityResultRegistryOwner {
                override val activityResultRegistry = picker
            }
        ) { screen() }
    }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** Runs the main looper until the condition holds (compose's waitUntil stalls while the loading dialog shows). */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun j36_profileEditReachesTheServerAndShowsOnReopening() {
        var open by mutableStateOf(true)
        // The home screens have loaded the worker by the time the profile opens.
        fun loadWorker(city: String) = ViewModelProvider(graph)[UserViewModel::class.java].run {
            loadAccount()
            await { workerDetails.value?.city == city }
        }
        loadWorker("riyadh")
        show { if (open) ProfileScreen(rememberNavController()) }
        waitFor("Riyadh")
        compose.onAllNodesWithText("Riyadh")[0].performScrollTo().performClick() // the city field opens the sheet
        compose.onNodeWithText("Jeddah").performClick()
        compose.onNodeWithText("Choose district").performScrollTo().performClick()
        compose.onNodeWithText("As Safa").performClick()
        compose.onNodeWithText("Change photo").performScrollTo().performClick()
        compose.mainClock.advanceTimeByFrame() // the upload's progress shows before it ends
        compose.waitForIdle()
        compose.onNodeWithText("Save").performScrollTo().performClick()

        await { server.worker("w1")["city"].asString == "jeddah" }
        val w1 = server.worker("w1")
        assertEquals("safa", w1["district"].asString)
        assertEquals("1990-05-01", w1["birthDate"].asString)
        assertTrue(w1["picURL"].asString, w1["picURL"].asString.contains("invoices/"))

        // Reopened after the app has loaded the worker again.
        open = false
        compose.waitForIdle()
        graph.viewModelStore.clear()
        loadWorker("jeddah")
        open = true
        waitFor("Jeddah")
        waitFor("As Safa")
    }

    @Test
    fun j46_residenceInfoSavedWithItsPhoto() {
        show { ZalriVelScreen(rememberNavController()) }
        // The nationality field (the first one that opens something after the back button).
        compose.onAllNodes(hasClickAction())[1].performClick()
        compose.onNodeWithText("Saudi").performClick()
        waitFor("Upload residence photo")
        compose.onNodeWithText("Upload residence photo").performClick()
        compose.waitForIdle() // the upload to storage
        compose.onNodeWithText("Save").performClick()

        await { server.worker("w1").has("residenceInfo") }
        val info = server.worker("w1")["residenceInfo"].asJsonObject
        assertEquals("KSA", info["nationality"].asString)
        assertTrue(info["identityImageUrl"].asString, info["identityImageUrl"].asString.contains("residence/"))
    }
}
