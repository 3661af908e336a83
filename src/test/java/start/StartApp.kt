package start

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pridefen.fanniapp.worker.splash.view.activity.SplashActivity
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowChoreographer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README): runs the launcher activity as an installed app would, with the stub
 * server up, follows the activities it opens, then prints what the screen shows and saves a
 * screenshot to target/screen.png. Run with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Frames wait for the clock to move, so that an endless animation (the spinner) doesn't hold the looper.
        ShadowChoreographer.setPaused(true)
        server = StubServer.start(Integer.getInteger("stub.port", 0))
        System.setProperty("app.baseUrl", server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        repeat(50) {
            settle()
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            // An intent for another app (settings, dialer, maps) is shown, not followed.
            val target = next.component?.className ?: return@repeat println("== Intent: $next")
            activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, next)
                .setup().get()
        }
        settle()
        println("== Screen: ${activity.javaClass.name}")
        screenText(activity).forEach { println("  $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File("target/screen.png").also { file ->
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== Screenshot: ${file.absolutePath}")
        }
    }

    /** Runs the main looper, with Compose's frames, while the server answers (about 2 s). */
    private fun settle() {
        repeat(20) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun screenText(activity: Activity): List<String> {
        val lines = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { lines += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { lines += "[field] $it" }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { lines += "[image] $it" }
            node.children.forEach { walk(it) }
        }
        fun find(view: View) {
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is TextView && view.isShown) lines += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        find(activity.window.decorView)
        return lines
    }
}
