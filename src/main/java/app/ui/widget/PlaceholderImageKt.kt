/*
 * Shows the profile placeholder drawable scaled to fit its bounds. By default it is tinted with
 * the current scheme's primary color using SrcIn, which keeps the drawable's shape but replaces
 * its colors with the tint.
 */
package app.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.pridefen.fanniapp.worker.R
import app.support2.ProviderHolder

/**
 * The default filter is built during composition, so it follows the ColorScheme in effect at the
 * call site. Passing null draws the drawable in its own colors.
 */
@Composable
fun PlaceholderImage(
    colorFilter: ColorFilter? =
        ColorFilter.tint(
            colorResource(ProviderHolder.colorScheme.current.primary),
            BlendMode.SrcIn
        )
) {

    Image(
        painter = painterResource(id = R.drawable.ic_profile_placeholder), contentDescription = "",
        contentScale = ContentScale.Fit, colorFilter = colorFilter
    )
}
