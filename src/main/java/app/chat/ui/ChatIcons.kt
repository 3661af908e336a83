/*
 * Provides icon and hint composables for the chat input. The image, video and send icons come from
 * vector paths built on first use and stored in private nullable fields, while the upload icon
 * reuses a stock Material vector. Each icon lambda calls its builder whenever it composes, so
 * after the first call the stored ImageVector comes back without rebuilding the path.
 */
package app.chat.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pridefen.fanniapp.worker.R
import app.support2.AppTheme

/**
 * Icon and text slots used in the chat screen.
 */
object ChatIcons {
    /**
     * Every icon slot draws at 8.dp, and materialIcon's 24-unit viewport is scaled down to fit
     * that size.
     */
    val ImageIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = imageUploadIcon(),
            contentDescription = "upload",
            modifier = Modifier.size(8.dp)
        )
    }

    val VideoIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = videoUploadIcon(),
            contentDescription = "upload",
            modifier = Modifier.size(8.dp)
        )
    }

    val UploadIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = uploadIcon(),
            contentDescription = "upload",
            modifier = Modifier.size(8.dp)
        )
    }

    /**
     * Unlike the button labels, this Text sets no color, so it falls back to the ambient content
     * color.
     */
    val MessageHintLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.chat_type_message_hint),
            style = AppTheme.typographyState.current.subtitle1
        )
    }

    val SendIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = sendIcon(),
            contentDescription = "Send",
            modifier = Modifier.size(8.dp)
        )
    }

    // Builds the vector once and caches it.
    private fun imageUploadIcon(): ImageVector {
        // On any call after the first, the stored vector is returned and the path below is
        // skipped.
        if (_image != null) {
            return _image!!
        }
        // The first subpath traces a frame from (21,19) up to (21,5), rounds to (19,3), runs to
        // (5,3), rounds to (3,5), drops 14 to (3,19), then rounds back through (5,21) and (19,21).
        // The second subpath draws an inner outline through (8.5,13.5), (11,16.51), (14.5,12),
        // (19,18) and (5,18).
        _image = materialIcon(name = "Filled.Image") {
            materialPath {
                moveTo(x = 21.0f, y = 19.0f)
                verticalLineTo(y = 5.0f)
                curveToRelative(dx1 = 0.0f, dy1 = -1.1f, dx2 = -0.9f, dy2 = -2.0f, dx3 = -2.0f, dy3 = -2.0f)
                horizontalLineTo(x = 5.0f)
                curveToRelative(dx1 = -1.1f, dy1 = 0.0f, dx2 = -2.0f, dy2 = 0.9f, dx3 = -2.0f, dy3 = 2.0f)
                verticalLineToRelative(dy = 14.0f)
                curveToRelative(dx1 = 0.0f, dy1 = 1.1f, dx2 = 0.9f, dy2 = 2.0f, dx3 = 2.0f, dy3 = 2.0f)
                horizontalLineToRelative(dx = 14.0f)
                curveToRelative(dx1 = 1.1f, dy1 = 0.0f, dx2 = 2.0f, dy2 = -0.9f, dx3 = 2.0f, dy3 = -2.0f)
                close()
                moveTo(x = 8.5f, y = 13.5f)
                lineToRelative(dx = 2.5f, dy = 3.01f)
                lineTo(x = 14.5f, y = 12.0f)
                lineToRelative(dx = 4.5f, dy = 6.0f)
                horizontalLineTo(x = 5.0f)
                lineToRelative(dx = 3.5f, dy = -4.5f)
                close()
            }
        }
        return _image!!
    }

    /**
     * Stays null until the first imageUploadIcon call and is never cleared, so every later
     * composition shares one instance.
     */
    @Suppress("ObjectPropertyName")
    private var _image: ImageVector? = null

    private fun videoUploadIcon(): ImageVector {
        if (_videocam != null) {
            return _videocam!!
        }
        // Traces a body box from (17,10.5) through the rounded corners to (4,6), (3,17) and
        // (16,18), back up to (17,13.5). A side wedge then runs out to (21,17.5), up to (21,6.5)
        // and back to (17,10.5).
        _videocam = materialIcon(name = "Filled.Videocam") {
            materialPath {
                moveTo(x = 17.0f, y = 10.5f)
                verticalLineTo(y = 7.0f)
                curveToRelative(dx1 = 0.0f, dy1 = -0.55f, dx2 = -0.45f, dy2 = -1.0f, dx3 = -1.0f, dy3 = -1.0f)
                horizontalLineTo(x = 4.0f)
                curveToRelative(dx1 = -0.55f, dy1 = 0.0f, dx2 = -1.0f, dy2 = 0.45f, dx3 = -1.0f, dy3 = 1.0f)
                verticalLineToRelative(dy = 10.0f)
                curveToRelative(dx1 = 0.0f, dy1 = 0.55f, dx2 = 0.45f, dy2 = 1.0f, dx3 = 1.0f, dy3 = 1.0f)
                horizontalLineToRelative(dx = 12.0f)
                curveToRelative(dx1 = 0.55f, dy1 = 0.0f, dx2 = 1.0f, dy2 = -0.45f, dx3 = 1.0f, dy3 = -1.0f)
                verticalLineToRelative(dy = -3.5f)
                lineToRelative(dx = 4.0f, dy = 4.0f)
                verticalLineToRelative(dy = -11.0f)
                lineToRelative(dx = -4.0f, dy = 4.0f)
                close()
            }
        }
        return _videocam!!
    }

    /**
     * Set once by videoUploadIcon and never reset, like the image cache above.
     */
    @Suppress("ObjectPropertyName")
    private var _videocam: ImageVector? = null

    private fun uploadIcon(): ImageVector {
        // Uses the library's filled microphone vector, so no cache field or path is needed here.
        return Icons.Filled.Mic
    }

    private fun sendIcon(): ImageVector {
        if (_send != null) {
            return _send!!
        }
        // Draws a right-pointing arrowhead from (2.01,21) to the tip at (23,12) and back to
        // (2.01,3). The notch passes through (2,10), (17,12) and (2,14) before closing.
        _send = materialIcon("Filled.Send") {
            materialPath {
                moveTo(x = 2.01f, y = 21.0f)
                lineTo(x = 23.0f, y = 12.0f)
                lineTo(x = 2.01f, y = 3.0f)
                lineTo(x = 2.0f, y = 10.0f)
                lineToRelative(dx = 15.0f, dy = 2.0f)
                lineToRelative(dx = -15.0f, dy = 2.0f)
                close()
            }
        }
        return _send!!
    }

    /**
     * Holds the send vector after its first build and is never cleared.
     */
    @Suppress("ObjectPropertyName")
    private var _send: ImageVector? = null
}
