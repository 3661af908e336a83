/*
 * Supplies the loading and error slots for Coil's subcomposed async image; both draw the same
 * divider in place of the picture.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import app.ui.widget.DividerWidget

object AsyncImageSlots {
    val AsyncImageLoadingLambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        DividerWidget.drawDivider()
    }

    val AsyncImageErrorLambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
        DividerWidget.drawDivider()
    }
}
