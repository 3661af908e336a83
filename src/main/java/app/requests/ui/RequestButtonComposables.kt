/*
 * Provides reusable composable slots for request screens: the content of the button that applies
 * pending requests, and the placeholders that Coil's SubcomposeAsyncImage shows while an image
 * loads or after it fails.
 */
package app.requests.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.pridefen.fanniapp.worker.R
import app.support2.colorsState
import app.support2.typographyState
import app.ui.widget.DividerWidget

internal object RequestButtonComposables {

    /**
     * Draws the icon, a 4 dp gap, then the label; the empty contentDescription leaves the icon
     * without spoken text for accessibility services.
     */
    val applyPendingButtonContent: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_apply_pending_requests),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = stringResource(R.string.pending_requests_apply_button_title),
            color = colorResource(colorsState.current.onPrimary),
            style = typographyState.current.button
        )
    }

    /**
     * Loading and error both draw only a divider, so this slot looks the same until an image shows.
     */
    val asyncImageLoadingContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = { _ ->
        DividerWidget()
    }

    /**
     * The Error state argument is ignored, so every failure cause draws the same divider.
     */
    val asyncImageErrorContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
        DividerWidget()
    }
}
