/*
 * Renders one chat message as a bubble chosen by its type string: text, image, video preview or
 * tappable audio, each with a formatted date caption underneath. MessageContent picks the
 * renderer; each renderer aligns its bubble to the end for the user's own messages and to the
 * start otherwise, and mirrors the corner shape to match. Image and video taps hand the message
 * string to caller callbacks, while audio taps drive a MediaPlayer held in an AudioViewModel that
 * is keyed by the message string. Dates pass through formatChatDate.
 */
package app.chat.ui

import android.media.MediaPlayer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.StopCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat.entity.ChatMessageEntity
import app.chat.jobs.ChatCompletionListener
import app.support2.LocalAppColors
import app.support2.LocalAppTypography
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.VideoFrameDecoder
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioViewModel
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Dispatches on entity.type by exact string match; any other type, or a null type, matches no
 * branch and draws nothing.
 */
@Composable
fun MessageContent(entity : ChatMessageEntity, onImageClickListener: (String) -> Unit, onVideoClickListener: (String) -> Unit){
    when(entity.type){
        "text" -> {
            TextContent(entity)
        }
        "image" -> {
            ImageContent(entity, onImageClickListener)
        }
        "video" -> {
            VideoContent(entity, onVideoClickListener)
        }
        "audio" -> {
            AudioContent(entity)
        }
    }
}

/**
 * The message text goes in a primary-coloured bubble, and a null message shows as an empty bubble
 * instead of failing.
 */
@Composable
fun TextContent(entity: ChatMessageEntity) {
    val isFromMe = entity.isFromMe
    Column(modifier = Modifier.fillMaxWidth().padding(4.dp)) {
        // Only the top corners are set, so the bottom corners stay square; a user's own bubble
        // gets a square top-start and a 48dp top-end, and the other side's bubble gets the
        // reverse.
        Box(
            modifier = Modifier
                .align(if (isFromMe) Alignment.End else Alignment.Start)
                .clip(
                    RoundedCornerShape(
                        topStart = if (isFromMe) 0.dp else 48.dp,
                        topEnd = if (isFromMe) 48.dp else 0.dp
                    )
                )
                .background(colorResource(LocalAppColors.current.primary))
                .padding(16.dp)
        ) {
            Text(
                text = entity.message ?: "",
                color = colorResource(LocalAppColors.current.onPrimary),
                style = LocalAppTypography.current.h5
            )
        }
        // A null date gives an empty caption, which keeps the column layout the same for every
        // message.
        Caption(
            text = entity.date?.let { formatChatDate(it) } ?: "",
            modifier = Modifier
                .align(if (isFromMe) Alignment.End else Alignment.Start)
                .padding(4.dp)
        )
    }
}

/**
 * Shared by every renderer so all captions use the same primary colour and caption style.
 */
@Composable
fun Caption(text : String, modifier: Modifier){
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(LocalAppColors.current.primary),
        style = LocalAppTypography.current.caption
    )
}

/**
 * The message string is used as the image model for Coil, and a tap passes that same string to
 * onImageClick, or an empty string if it is null.
 */
@Composable
fun ImageContent(entity: ChatMessageEntity, onImageClick: (String) -> Unit) {
    val isFromMe = entity.isFromMe
    Column(modifier = Modifier.fillMaxWidth().padding(4.dp)) {
        Box(
            modifier = Modifier
                .align(if (isFromMe) Alignment.End else Alignment.Start)
                .clickable { onImageClick(entity.message ?: "") }
                .clip(
                    RoundedCornerShape(
                        topStart = if (isFromMe) 0.dp else 48.dp,
                        topEnd = if (isFromMe) 48.dp else 0.dp
                    )
                )
                .background(colorResource(LocalAppColors.current.primary))
                .padding(16.dp)
        ) {
            // While loading it shows a grey placeholder icon and on failure a red broken-image
            // icon; the loaded image is cropped to fill a fixed 200 by 300 dp area.
            SubcomposeAsyncImage(
                model = entity.message,
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier.width(200.dp).height(300.dp),
                loading = {
                    Icon(
                        imageVector = Icons.Default.Image,
                        contentDescription = "Loading",
                        modifier = Modifier.size(48.dp),
                        tint = Color.Companion.Gray
                    )
                },
                error = {
                    Icon(
                        imageVector = Icons.Default.BrokenImage,
                        contentDescription = "Failed",
                        modifier = Modifier.size(48.dp),
                        tint = Color.Companion.Red
                    )
                },
                contentScale = ContentScale.Crop
            )
        }
        Caption(
            text = entity.date?.let { formatChatDate(it) } ?: "",
            modifier = Modifier
                .align(if (isFromMe) Alignment.End else Alignment.Start)
                .padding(4.dp)
        )
    }
}

/**
 * The view model is looked up with the message string as its key, so bubbles with the same audio
 * source share one player state.
 */
@Composable
fun AudioContent(entity: ChatMessageEntity, model : AudioViewModel = viewModel(key = entity.message)){
    val isFromMe = entity.isFromMe
    Column(modifier = Modifier.fillMaxWidth().padding(4.dp)) {
        Row(modifier = Modifier.align(if (isFromMe) Alignment.End else Alignment.Start)) {
            Box(
                modifier = Modifier
                    .clickable {
                        // The flag is flipped first and the branch below reads the new value: if
                        // it is now true the held player is released, and if it is now false a new
                        // player is started.
                        model.isPlaying.value = !model.isPlaying.value
                        if (model.isPlaying.value) {
                            // Nulling the field after release stops later code from using a
                            // released player.
                            model.player?.release()
                            model.player = null
                        } else {
                            // The message string is the audio source handed to MediaPlayer.
                            val uri = entity.message ?: ""
                            // Start playing the audio
                            val mediaConnection = MediaPlayer()
                            // setDataSource, prepare and start must run in this order; prepare
                            // here runs synchronously before start.
                            try {
                                mediaConnection.setDataSource(uri)
                                mediaConnection.prepare()
                                mediaConnection.start()
                            } catch (e: IOException) {
                                e.printStackTrace()
                                mediaConnection.release()
                                model.isPlaying.value = !model.isPlaying.value
                                return@clickable
                            }
                            // The player is stored only after start has succeeded, so the view
                            // model never holds a player that failed to prepare.
                            model.player = mediaConnection
                            // A ChatCompletionListener built from the view model and 1 is attached
                            // to handle the end of playback.
                            mediaConnection.setOnCompletionListener(
                                ChatCompletionListener(
                                    model,
                                    1
                                ))
                        }
                    }
                    .clip(
                        RoundedCornerShape(
                            topStart = if (isFromMe) 0.dp else 48.dp,
                            topEnd = if (isFromMe) 48.dp else 0.dp
                        )
                    )
                    .background(colorResource(LocalAppColors.current.primary))
                    .padding(16.dp)
            ) {
                // The icon follows the same flag: PlayArrow when it is true and StopCircle when it
                // is false. Reading the state here makes the icon redraw on each toggle.
                Icon(
                    imageVector = if (model.isPlaying.value) Icons.Default.PlayArrow else Icons.Default.StopCircle,
                    contentDescription = "Play",
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(colorResource(LocalAppColors.current.primary))
                        .align(Alignment.Center)
                        .size(48.dp)
                        .height(48.dp),
                    tint = colorResource(LocalAppColors.current.onPrimary)
                )
            }
        }
        // Add text displaying the time or other relevant information
        val text = entity.date?.let { formatChatDate(it) } ?: ""
        // The caption sits outside the Row, so its own alignment places it under the bubble.
        Caption(
            text = text,
            modifier = Modifier
                .align(if (isFromMe) Alignment.End else Alignment.Start)
                .padding(4.dp)
        )
    }
}

/**
 * The message string is both the source of the preview frame and the value passed to onVideoClick
 * on tap, with an empty string used when it is null.
 */
@Composable
fun VideoContent(entity: ChatMessageEntity, onVideoClick: (String) -> Unit) {
    val context = LocalContext.current
    // Loader able to decode a preview frame of the video
    val imageLoader = ImageLoader.Builder(context)
        .components { add(VideoFrameDecoder.Factory()) }
        .crossfade(100)
        .build()
    // With VideoFrameDecoder added to the loader, Coil decodes a still frame from the video for
    // the painter instead of needing an image file.
    val painter = rememberAsyncImagePainter(model = entity.message, imageLoader = imageLoader)
    val isFromMe = entity.isFromMe
    Column(modifier = Modifier.fillMaxWidth().padding(4.dp)) {
        Box(
            modifier = Modifier
                .align(if (isFromMe) Alignment.End else Alignment.Start)
                .clickable { onVideoClick(entity.message ?: "") }
                .clip(
                    RoundedCornerShape(
                        topStart = if (isFromMe) 0.dp else 48.dp,
                        topEnd = if (isFromMe) 48.dp else 0.dp
                    )
                )
                .background(colorResource(LocalAppColors.current.primary))
                .padding(16.dp)
        ) {
            // The preview is cropped to the same fixed 200 by 300 dp area that image messages use.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier.width(200.dp).height(300.dp),
                contentScale = ContentScale.Crop
            )
            // Box stacks later children on top, so this play icon is drawn centred over the
            // preview frame.
            Icon(
                imageVector = Icons.Default.PlayArrow,
                contentDescription = "Play",
                modifier = Modifier
                    .clip(CircleShape)
                    .background(colorResource(LocalAppColors.current.primary))
                    .align(Alignment.Center)
                    .size(48.dp)
                    .height(48.dp),
                tint = colorResource(LocalAppColors.current.onPrimary)
            )
        }
        Caption(
            text = entity.date?.let { formatChatDate(it) } ?: "",
            modifier = Modifier
                .align(if (isFromMe) Alignment.End else Alignment.Start)
                .padding(4.dp)
        )
    }
}

/**
 * A message's date ("yyyy-MM-dd'T'HH:mm:ss", as ChatViewModel writes it) as its caption shows it;
 * a date in another form is shown as it is.
 */
private fun formatChatDate(date: String): String = try {
    // parse(String) reads from the start and need not use the whole text, so characters after the
    // seconds are ignored. Both formatters use the default time zone, so the clock time is not
    // shifted.
    val parsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(date)
    // Reformats to day/month/year with a 12-hour clock and an English AM/PM marker; for example an
    // hour of 14 and minute of 07 become "02:07 PM".
    if (parsed == null) date else SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH).format(parsed)
} catch (e: ParseException) {
    // Text that does not fit the pattern is shown unchanged instead of leaving the caption blank.
    date
}
