/*
 * Renders a tutorial block: a full-width title from a string resource, then a clickable row with a
 * tinted YouTube icon and a link-coloured label. Tapping anywhere in the row runs an
 * OpenUrlAction, which opens the given URL through the hosting activity. Colours come from
 * ProviderHolder's current provider state, and text styles come from AppTheme.
 */
package app.tutorial.video

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R

@Composable
fun showTutorialScreen(titleResId: Int, url: String) {

    // The cast throws ClassCastException if the composition's context is not itself an Activity,
    // for example a ContextWrapper.
    val context = LocalContext.current as Activity
    val openYouTube = OpenUrlAction(context, url)
    // Remembered so the same interaction source persists across recompositions; paired with
    // indication = null, it suppresses any press ripple on the row.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = titleResId),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = ProviderHolder.providerState.current.textColor()),
            style = AppTheme.typography.subtitle1
        )

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = openYouTube
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // SrcIn tinting keeps the icon's shape and alpha but fills it with the link colour, so
            // it matches the label beside it; the empty description leaves the icon with no spoken
            // text.
            Image(
                painter = painterResource(
                    id = R.drawable.ic_youtube
                ),
                contentDescription = "",
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(
                    color = colorResource(id = ProviderHolder.providerState.current.linkColor()),
                    blendMode = BlendMode.SrcIn
                )
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = stringResource(id = R.string.how_to_use_click_here_to_watch_title),
                color = colorResource(id = ProviderHolder.providerState.current.linkColor()),
                style = AppTheme.typography.subtitle1
            )

        }

    }


}
