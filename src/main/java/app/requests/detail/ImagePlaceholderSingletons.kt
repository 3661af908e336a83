package app.requests.detail

import androidx.compose.runtime.Composable
import app.ui.widget.DividerWidget
import coil.compose.SubcomposeAsyncImageScope

/**
 * Like ImageContentSingletons: the success and error slots draw only a divider, shared as single
 * instances.
 */
object ImagePlaceholderSingletons {

    val successPlaceholderLambda: @Composable SubcomposeAsyncImageScope.(
        n5.c_2.b_2.c_3
    ) -> Unit = @Composable { DividerWidget.drawDivider() }

    val errorPlaceholderLambda: @Composable SubcomposeAsyncImageScope.(
        n5.c_2.b_2.b_3
    ) -> Unit = @Composable { DividerWidget.drawDivider() }
}
