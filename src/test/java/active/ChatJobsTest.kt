/*
 * Runs request r104's chat under Robolectric, with Firebase Realtime Database, Remote Config and
 * the session's stub server behind it. setUp empties the whole database, resets read denial, turns
 * the chat flag on, signs in and grants the permissions. Each test reaches ChatActivity from
 * HomeActivity through openChat, which first sets the request whose chat rules were last agreed
 * to. It then compares the screen with the chats/104/messages node, read back by stored(). The
 * tests cover the rules warning, sending text, an unreadable chat, media uploads and opening each
 * kind of received message.
 */
package active

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.imagedetails.viewmodel.MediaViewModel
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioViewModel
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pridefen.fanniapp.data.chat.model.ChatMessageModel
import com.pridefen.fanniapp.worker.requests.chat.activity.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.StubSession
import java.io.File

/** The chat of r104 (pretty id 104) with its customer c1, opened by the chat button of its card on HomeActivity's requests tab. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    @get:Rule val session = StubSession(compose)
    private lateinit var chat: ChatActivity
    /**
     * The node is keyed by the pretty id 104, not r104; the tests write to and read from it
     * directly.
     */
    private val messages = FirebaseDatabase.getInstance().getReference("chats/104/messages")

    @Before
    fun setUp() {
        // Empties the whole database, so messages from an earlier test never show up in this one.
        FirebaseDatabase.getInstance().reference.setValue(null)
        // Called with null before every test; the unreadable-chat test calls it again with
        // chats/104.
        FirebaseDatabase.getInstance().denyReads(null)
        // Sets the chat flag's Remote Config default to true before any screen reads it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("feature_flag_chat_enabled" to true))
        session.signIn()
        session.grant(POST_NOTIFICATIONS, ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION, READ_EXTERNAL_STORAGE, RECORD_AUDIO, CAMERA)
        shadowOf(session.app.getSystemService(LocationManager::class.java)).apply { setLocationEnabled(true); setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
    }

    /** The chat button of r104's card, then the ChatActivity it starts; [agreed]: the request whose chat rules the worker agreed to last. */
    private fun openChat(agreed: String) {
        // commit rather than apply, so REQUEST_ID is written before home opens.
        session.prefs.edit().putString("REQUEST_ID", agreed).commit()
        val home = session.openHome()
        // Retries until the board lists r104's card with its Chat label.
        session.until { runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Chat")) }.isSuccess }
        // The card's action buttons (location, postpone, chat), the chat's last
        compose.onAllNodes(hasClickAction() and hasContentDescription("") and hasAnySibling(hasText("Chat")), useUnmergedTree = true)
            .onLast().performScrollTo().performClick()
        // Robolectric records a started activity without launching it, so the test builds
        // ChatActivity from the recorded intent.
        chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private fun waitFor(text: String) = session.until { session.shows(text) }

    /** The request's messages as the database holds them. */
    private fun stored(): List<ChatMessageModel> {
        // One-shot read: idling the main looper delivers the current value to the listener, and
        // removing the listener keeps later writes out of snapshot; !! fails the test if no value
        // came.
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
        // Each picked file holds a single distinct byte, so each upload can later be matched by
        // content.
        val file = File(chat.cacheDir, name).apply { writeBytes(byteArrayOf(byte.toByte())) }
        // Answers the gallery intent the chat started with RESULT_OK and the file's uri.
        shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Moves the compose test clock 100 ms on after the result.
        compose.mainClock.advanceTimeBy(100)
    }

    /**
     * The bytes behind a message's url, which is a file uri for uploads in these tests.
     */
    private fun uploaded(message: ChatMessageModel) = File(Uri.parse(message.message).path!!).readBytes()

    @Test
    fun rulesWarningForAnotherRequestsChat_textSentShowsAndIsStored_theCustomersReplyShows() {
        // The worker last agreed to the rules of another request's chat: they show until agreed to for this one
        openChat(agreed = "101")
        // The agreed request was 101, so the rules dialog shows; OK then stores 104 as the agreed
        // request.
        waitFor("Before you start chatting")
        compose.onNodeWithText("OK").performClick()
        assertEquals("104", session.prefs.getString("REQUEST_ID", null))
        waitFor("No messages yet")

        compose.onNode(hasSetTextAction()).performTextInput("وصلت إلى الموقع")
        compose.onNodeWithContentDescription("Send").performClick()
        waitFor("وصلت إلى الموقع")
        // single() asserts that exactly one message was stored, of type text, from w1 to c1.
        val sent = stored().single()
        assertEquals(listOf("text", "w1", "c1"), listOf(sent.type, sent.senderId, sent.receiverId))

        // The customer's reply is pushed straight into the database, and the open chat shows it
        // without reloading.
        messages.push().setValue(ChatMessageModel("تفضل", "خالد العتيبي", "c1", "w1", "2024-05-01T10:05:00", "text"))
        waitFor("تفضل")
    }

    @Test
    fun messagesThatCannotBeReadLeaveAnEmptyChatThatStillSends() {
        // Reads of chats/104 are refused before the chat opens.
        FirebaseDatabase.getInstance().denyReads("chats/104")
        openChat(agreed = "104")
        waitFor("No messages yet")
        compose.onNode(hasSetTextAction()).performTextInput("وصلت")
        compose.onNodeWithContentDescription("Send").performClick()
        waitFor("وصلت")
    }

    @Test
    fun imagesFromGalleryAndCameraVideoAndVoiceNoteUploadedAndSentAsTheirUrls() {
        openChat(agreed = "104")
        waitFor("No messages yet")
        // A lambda, so each use fetches the buttons afresh after recomposition; index 0 is used
        // for images, 1 for the video, 2 for the voice note.
        val buttons = { compose.onAllNodesWithContentDescription("upload") }
        buttons()[0].performClick()
        pick("photo.jpg", 1)
        // Each upload adds one stored message, so counting them is how the test waits for each
        // upload to finish.
        session.until { stored().size == 1 }

        // The camera writes its photo into the file behind the app's FileProvider uri
        buttons()[0].performClick()
        compose.onNodeWithText("Camera").performClick()
        // The capture intent carries its output uri in EXTRA_OUTPUT; the test writes byte 4 into
        // cache/images under the uri's last segment and returns a result with no data.
        val capture = shadowOf(chat).nextStartedActivityForResult.intent
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        File(chat.cacheDir, "images/" + output.lastPathSegment).writeBytes(byteArrayOf(4))
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null)
        session.until { stored().size == 2 }

        buttons()[1].performClick()
        pick("clip.mp4", 2)
        session.until { stored().size == 3 }

        // Record, stop, send. The shadowed recorder writes nothing, so the note is put where the
        // recorder writes it (the widget's fixed path).
        buttons()[2].performClick()
        compose.onNodeWithText("Tap to record").performClick()
        compose.onNodeWithText("Recording…").performClick()
        // A one-byte note with the value 3, later matched against the uploaded audio.
        File(chat.externalCacheDir, "audio.m4a").writeBytes(byteArrayOf(3))
        compose.onNodeWithText("Send").performClick()
        compose.mainClock.advanceTimeBy(100)
        session.until { stored().size == 4 }

        // Destructured in storage order, which is the upload order: gallery image, camera photo,
        // video, voice note.
        val (image, photo, video, audio) = stored()
        assertEquals(listOf("image", "image", "video", "audio"), listOf(image, photo, video, audio).map { it.type })
        // Upload urls sit under the request's /chats/104/ path.
        assertTrue(image.message!!.contains("/chats/104/"))
        // Worked check: bytes 1, 4, 2 and 3 were written for the gallery photo, the camera photo,
        // the clip and the note, so each url points at its own file.
        assertEquals(listOf(1, 4, 2, 3), listOf(image, photo, video, audio).map { uploaded(it).single().toInt() })
    }

    /**
     * Walks the view tree depth-first and collects every StyledPlayerView, the ExoPlayer view the
     * video opens in.
     */
    private fun players(view: View): List<StyledPlayerView> =
        if (view is StyledPlayerView) listOf(view) else (view as? ViewGroup)?.children?.flatMap { players(it) }?.toList().orEmpty()

    @Test
    fun voiceNotePlaysAndStops_videoOpensInThePlayer_imageOpensFullScreen() {
        // Three received messages are pushed before the chat opens, in the order image, video,
        // audio; their urls are kept for later comparison.
        val (image, video, voice) = listOf("image" to "p.jpg", "video" to "v.mp4", "audio" to "a.m4a").map { (type, name) ->
            "file:///chats/104/$name".also { messages.push().setValue(ChatMessageModel(it, "خالد العتيبي", "c1", "w1", "2024-05-01T10:05:00", type)) }
        }
        // Registers the voice url with ShadowMediaPlayer at 1000 ms long with no preparation
        // delay, so the shadow player can start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), ShadowMediaPlayer.MediaInfo(1000, 0))
        openChat(agreed = "104")
        // A bubble of the list, scrolled to once the chat has loaded
        val tap = { bubble: SemanticsMatcher ->
            // (HomeActivity's list is still there, before the chat's)
            session.until { runCatching { compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToNode(bubble) }.isSuccess }
            compose.onNode(bubble).performClick()
        }
        // The voice note's flag reads true while it is not playing
        tap(hasContentDescription("Play") and !hasContentDescription(""))
        // The AudioViewModel is keyed by the note's url, so this is the instance behind that
        // bubble.
        val note = ViewModelProvider(chat)[voice, AudioViewModel::class.java]
        val player = shadowOf(note.player)
        // The player got the voice url and is STARTED, while the view model's isPlaying reads
        // false.
        assertEquals(listOf(DataSource.toDataSource(voice), ShadowMediaPlayer.State.STARTED, false), listOf(player.dataSource, player.state, note.isPlaying.value))
        // Completing playback flips isPlaying back to true.
        player.invokeCompletionListener()
        assertTrue(note.isPlaying.value)

        val media = ViewModelProvider(chat)[MediaViewModel::class.java]
        // In the merged tree the video bubble carries both Play and an empty description, while
        // the voice bubble lacks the empty one; that difference tells them apart.
        tap(hasContentDescription("") and hasContentDescription("Play"))
        // Waits for the player view, then checks that MediaViewModel and the player's current item
        // both hold the video's url.
        session.until { players(chat.window.decorView).isNotEmpty() }
        assertEquals(video, media.mediaPath.value)
        assertEquals(Uri.parse(video), players(chat.window.decorView).single().player!!.currentMediaItem!!.localConfiguration!!.uri)

        chat.onBackPressedDispatcher.onBackPressed()
        // The image bubble shows Loading or Failed until its picture loads; either state is the
        // click target.
        tap(hasClickAction() and (hasContentDescription("Loading") or hasContentDescription("Failed")))
        // The full-screen image view shows app_name_internal; MediaViewModel now holds the image
        // url, and no player view remains.
        waitFor(chat.getString(R.string.app_name_internal))
        assertEquals(image, media.mediaPath.value)
        assertTrue(players(chat.window.decorView).isEmpty())
    }
}
