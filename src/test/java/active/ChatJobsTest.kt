package active

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.pridefen.fanniapp.data.chat.model.ChatMessageModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.pridefen.fanniapp.worker.requests.chat.activity.ChatActivity
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File

/** J21-J24: the chat of the seeded active request r104 (pretty id 104) with its customer c1. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var server: StubServer
    private lateinit var chat: ChatActivity
    private val messages = FirebaseDatabase.getInstance().getReference("chats/104/messages")

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        FirebaseDatabase.getInstance().reference.setValue(null)
        val graph = ActiveGraph()
        graph.login()
        val request = graph.board().requests!!.first { it.id == "r104" }
        shadowOf(graph.context as Application).grantPermissions(READ_EXTERNAL_STORAGE, RECORD_AUDIO)
        // As the active request's chat button opens it (OpenChatAction: the worker's name and id, the customer's id)
        val intent = Intent(graph.context, ChatActivity::class.java)
            .putExtra("PRETTY_ID", request.prettyId.toString()).putExtra("SENDER_NAME", "أحمد علي")
            .putExtra("SENDER_ID", "w1").putExtra("RECEIVER_ID", request.customer?.id)
        chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        // First visit of this request's chat: the rules, until the worker agrees
        waitFor("Before you start chatting")
        compose.onNodeWithText("OK").performClick()
        waitFor("No messages yet")
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("app.baseUrl")
    }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** The request's messages as the database holds them. */
    private fun stored(): List<ChatMessageModel> {
        var snapshot: DataSnapshot? = null
        val listener = object : ValueEventListener {
            override fun onDataChange(data: DataSnapshot) { snapshot = data }
            override fun onCancelled(error: DatabaseError) {}
        }
        messages.addValueEventListener(listener)
        shadowOf(Looper.getMainLooper()).idle()
        messages.removeEventListener(listener)
        return snapshot!!.children.map { it.getValue(ChatMessageModel::class.java) }
    }

    /** The gallery hands back a file with [byte] in it. */
    private fun pick(name: String, byte: Int) {
        compose.onNodeWithText("Gallery").performClick()
        val file = File(chat.cacheDir, name).apply { writeBytes(byteArrayOf(byte.toByte())) }
        shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        compose.mainClock.advanceTimeBy(100)
    }

    private fun uploaded(message: ChatMessageModel) = File(Uri.parse(message.message).path!!).readBytes()

    @Test
    fun j21_textSentShowsAndIsStoredAndTheCustomersReplyShows() {
        compose.onNode(hasSetTextAction()).performTextInput("وصلت إلى الموقع")
        compose.onNodeWithContentDescription("Send").performClick()
        waitFor("وصلت إلى الموقع")
        val sent = stored().single()
        assertEquals(listOf("text", "w1", "c1", "أحمد علي"), listOf(sent.type, sent.senderId, sent.receiverId, sent.senderName))

        messages.push().setValue(ChatMessageModel("تفضل", "خالد العتيبي", "c1", "w1", "2024-05-01T10:05:00", "text"))
        waitFor("تفضل")
    }

    @Test
    fun j22_j23_j24_imageVideoAndVoiceNoteUploadedAndSentAsTheirUrls() {
        val buttons = { compose.onAllNodesWithContentDescription("upload") }
        buttons()[0].performClick()
        pick("photo.jpg", 1)
        compose.waitUntil(10_000) { stored().size == 1 }

        buttons()[1].performClick()
        pick("clip.mp4", 2)
        compose.waitUntil(10_000) { stored().size == 2 }

        // Record, stop, send. The shadowed recorder writes nothing, so the note is put where the
        // recorder writes it (the widget's fixed path).
        buttons()[2].performClick()
        compose.onNodeWithText("Tap to record").performClick()
        compose.onNodeWithText("Recording…").performClick()
        File(chat.externalCacheDir, "audio.m4a").writeBytes(byteArrayOf(3))
        compose.onNodeWithText("Send").performClick()
        compose.mainClock.advanceTimeBy(100)
        compose.waitUntil(10_000) { stored().size == 3 }

        val (image, video, audio) = stored()
        assertEquals(listOf("image", "video", "audio"), listOf(image.type, video.type, audio.type))
        assertTrue(image.message!!.contains("/chats/104/"))
        assertEquals(listOf(1, 2, 3), listOf(image, video, audio).map { uploaded(it).single().toInt() })
    }
}
