/*
 * Draws a full-width bar at least 64dp tall in the current color scheme's primary color, with a
 * text label that may be preceded by an image. A back-arrow icon appears at the start edge only
 * when a click handler is given. Every color comes from whatever ColorScheme
 * ProviderHolder.colorScheme currently provides, as set up by LocalizedContent.
 */
package app.ui.widget

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NavigateBefore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.support2.AppTheme
import app.support2.ProviderHolder

@Composable
fun ActionButton(@StringRes textRes: Int, @DrawableRes iconRes: Int? = null, onClick: (() -> Unit)? = null) {
    val surfaceColor = colorResource(ProviderHolder.colorScheme.current.primary)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp)
            .background(surfaceColor)
    ) {


        // The handler is attached to the arrow icon alone, so taps elsewhere on the bar do
        // nothing; with a null onClick there is no arrow and no click target at all.
        onClick?.let {
            // With indication null no ripple is drawn on press, and remember keeps the same
            // interaction source across recompositions.
            Icon(
                imageVector = Icons.Default.NavigateBefore,
                contentDescription = "",
                tint = colorResource(ProviderHolder.colorScheme.current.onPrimary),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp)
                    .autoMirror()
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { it() }
            )
        }

        // The row spans the whole box width and keeps the optional image and the label vertically
        // centered with each other.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image is drawn at its intrinsic size only when iconRes is non-null.
            iconRes?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = ""
                )
            }
            // The spacer is added even when there is no image, so the label always starts 4dp in
            // from the row's start.
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(textRes),
                color = colorResource(ProviderHolder.colorScheme.current.onPrimary),
                style = AppTheme.typography.subBody,

            )
        }
    }
}
