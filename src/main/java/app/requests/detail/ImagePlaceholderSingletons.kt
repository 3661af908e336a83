/*
 * Keeps two composable lambdas typed for image success and error states; both only draw a divider
 * and never read the state passed in, so either outcome renders alike.
 */
package app.requests.detail

import androidx.compose.runtime.Composable
import app.ui.widget.DividerWidget
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object ImagePlaceholderSingletons {

    val successPlaceholderLambda: @Composable SubcomposeAsyncImageScope.(
        AsyncImagePainter.State.Success
    ) -> Unit = @Composable { DividerWidget.drawDivider() }

    val errorPlaceholderLambda: @Composable SubcomposeAsyncImageScope.(
        AsyncImagePainter.State.Error
    ) -> Unit = @Composable { DividerWidget.drawDivider() }
}
