/*
 * Holds reusable slot lambdas for Coil subcompose images: the loading and error states both draw
 * the same PlaceholderImage and ignore the state argument.
 */
package app.ui.compose3

import androidx.compose.runtime.Composable
import app.ui.widget.PlaceholderImage
import coil.compose.AsyncImagePainter as ImagePainter
import coil.compose.SubcomposeAsyncImageScope as SubcomposeScope

public object AsyncImageContent {
    public val loadingContent: @Composable SubcomposeScope.(ImagePainter.State.Loading) -> Unit = {
        PlaceholderImage()
    }

    public val errorContent: @Composable SubcomposeScope.(ImagePainter.State.Error) -> Unit = {
        PlaceholderImage()
    }
}
