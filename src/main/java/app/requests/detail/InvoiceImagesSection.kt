/*
 * Renders a request's invoice images as a titled, wrapping row of small thumbnails loaded from
 * URLs. The caller removes null URLs first, and a tap on a thumbnail hands that URL back through
 * the optional callback, the same one the details card gives to the problem-images section.
 */
package app.requests.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pridefen.fanniapp.worker.R
import app.support2.LocalAppColors
import app.support2.LocalAppTypography
import coil.compose.SubcomposeAsyncImage

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ShowInvoiceImages(
    images: List<String>?,
    onImageClick: ((String) -> Unit)? = null
) {
    // Returning before any layout means a request without invoice images leaves no title and no
    // trailing gap.
    if (images.isNullOrEmpty()) return

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        // The title, spacers and thumbnails are all children of one FlowRow, so they are placed
        // side by side and wrap onto new lines when the width runs out.
        FlowRow(
            modifier = Modifier
        ) {
            Text(
                text = stringResource(R.string.requests_invoices_images_title),
                style = LocalAppTypography.current.subtitle1.copy(fontWeight = FontWeight.Bold),
                color = colorResource(LocalAppColors.current.onSurface)
            )
            Spacer(Modifier.height(8.dp))

            // Each URL becomes a 32dp cropped thumbnail showing a spinner while loading and a
            // warning icon if loading fails; with a null callback the tap does nothing, and every
            // thumbnail uses the app name as its description.
            images.forEach { url ->
                SubcomposeAsyncImage(
                    model = url,
                    contentDescription = stringResource(R.string.app_name),
                    modifier = Modifier
                        .size(32.dp)
                        .clickable { onImageClick?.invoke(url) },
                    loading = { CircularProgressIndicator() },
                    error = { Icon(Icons.Filled.Warning, contentDescription = null) },
                    contentScale = ContentScale.Crop
                )
                // Inside the FlowRow these zero-width spacers add no horizontal gap; their height
                // only sets a minimum row height.
                Spacer(Modifier.height(4.dp))
            }
        }
        // This gap sits in the Column below the whole row, separating the section from whatever
        // follows.
        Spacer(Modifier.height(8.dp))
    }
}
