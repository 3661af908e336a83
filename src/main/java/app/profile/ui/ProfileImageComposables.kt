/*
 * Coil SubcomposeAsyncImage slot contents that show the same PlaceholderImage both while an image
 * loads and when loading fails.
 */
package app.profile.ui

import androidx.compose.runtime.Composable
import app.ui.widget.PlaceholderImage
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

val loadingContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    PlaceholderImage()

}

val errorContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
    {
        PlaceholderImage()
    }
