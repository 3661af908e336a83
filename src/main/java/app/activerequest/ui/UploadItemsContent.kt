/*
 * Renders a thumbnail for each pending upload URI in a flow row. Each image is loaded
 * asynchronously with Coil and has a small tinted cancel icon in its top-end corner. Tapping the
 * icon removes that URI from the view model's pendingUploads, and the loop reads that collection
 * directly when it draws the row.
 */
package app.activerequest.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import theme.LocalAppColors

// Shown while a thumbnail loads, and for an upload with no URL
private val uploadPlaceholder: Painter
  @Composable get() = painterResource(R.drawable.ic_upload)

private val uploadFallback: Painter
  @Composable get() = painterResource(R.drawable.ic_upload)

// One thumbnail per pending upload, each with a button that removes it from the list
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.UploadItemsContent(viewModel: ActiveRequestDetailsViewModel) {
  // Each click lambda captures its own uri, so a tap removes the entry for that tile.
  for (uri in viewModel.pendingUploads) {
    Box {
      // Cropped to a 60 dp square so images of any aspect ratio fill the tile evenly.
      AsyncImage(
        model = uri,
        contentDescription = stringResource(R.string.app_name),
        modifier = Modifier.size(60.dp),
        placeholder = uploadPlaceholder,
        fallback = uploadFallback,
        contentScale = ContentScale.Crop,
      )
      // Drawn after the image inside the Box, so the 20 dp cancel icon layers on top of the
      // thumbnail.
      Image(
        painter = painterResource(R.drawable.ic_active_request_cancel_upload),
        contentDescription = "",
        modifier = Modifier
          .clickable { viewModel.pendingUploads.remove(uri) }
          .size(20.dp)
          .align(Alignment.TopEnd),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(colorResource(LocalAppColors.current.iconTint)),
      )
    }
  }
}
