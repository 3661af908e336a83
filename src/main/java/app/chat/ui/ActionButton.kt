/*
 * Draws a 64dp full-width bar in the theme's primary colour with a centred row holding an optional
 * image and a text label. A back-arrow icon at the start edge appears, and responds to taps, only
 * when a click callback is passed. Colours and text style come from the app's composition locals.
 */
package app.chat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import core.LocalAppColors
import core.LocalAppTypography
import app.ui.widget.autoMirror as mirrorForRtl

/**
 * stringRes and iconRes are resource ids resolved through stringResource and painterResource. A
 * null iconRes shows only the label, and a null click leaves no tappable icon, so the bar acts as
 * a plain title.
 */
@Composable
fun ActionButton(
    stringRes: Int,
    iconRes: Int? = null,
    click: (() -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(colorResource(LocalAppColors.current.primary))
    ) {
        // Back icon, shown only when a click action is given
        if (click != null) {
            // Only the 24dp icon takes taps, not the whole bar. indication = null turns off the
            // ripple, and the remembered MutableInteractionSource keeps one source across
            // recompositions.
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp)
                    .mirrorForRtl()
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { click() }
                    ),
                tint = colorResource(LocalAppColors.current.onPrimary)
            )
        }

        // The row spans the full width and centres its children. The group stays centred whether
        // or not the back icon, drawn over it in the same Box, is present.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.Center
        ) {
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = ""
                )
            }

            // The spacer is placed whether or not an image is shown.
            Spacer(modifier = Modifier.width(4.dp))

            // The label uses onPrimary like the back icon's tint, so both read against the primary
            // background.
            Text(
                text = stringResource(stringRes),
                color = colorResource(LocalAppColors.current.onPrimary),
                style = LocalAppTypography.current.label
            )
        }
    }
}
