/*
 * Holds two fixed composable lambdas for the success and error content of an image; each draws a
 * divider through DividerWidget and ignores the state it receives.
 */
package app.requests.detail

import androidx.compose.runtime.Composable
import app.ui.widget.DividerWidget
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object ImageContentSingletons {

    val successContentLambda: @Composable SubcomposeAsyncImageScope.(
        AsyncImagePainter.State.Success
    ) -> Unit = @Composable { DividerWidget.drawDivider() }

    val errorContentLambda: @Composable SubcomposeAsyncImageScope.(
        AsyncImagePainter.State.Error
    ) -> Unit = @Composable { DividerWidget.drawDivider() }
}
