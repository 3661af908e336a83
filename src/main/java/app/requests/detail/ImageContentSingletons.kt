package app.requests.detail

import androidx.compose.runtime.Composable
import app.ui.widget.DividerWidget
import coil.compose.SubcomposeAsyncImageScope

/**
 * Both lambdas draw only a divider and live in an object, so callers reuse one instance.
 */
object ImageContentSingletons {

    val successContentLambda: @Composable SubcomposeAsyncImageScope.(
        n5.c_2.b_2.c_3
    ) -> Unit = @Composable { DividerWidget.drawDivider() }

    val errorContentLambda: @Composable SubcomposeAsyncImageScope.(
        n5.c_2.b_2.b_3
    ) -> Unit = @Composable { DividerWidget.drawDivider() }
}
