/*
 * Draws a full-width clickable row with a location icon and a label, both in the theme's primary
 * color. On tap it reads the latitude and longitude of the given LocationEntity. Only when both
 * are present does it pass them, as doubles, to the Activity extension openMapsDirections.
 */
package postpone

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pridefen.fanniapp.worker.R
import app.entity.LocationEntity
import theme.LocalColorScheme
import theme.typographyState
import app.ui.openMapsDirections

object LocationButtonSection {

    @Composable
    fun LocationButton(
        location: LocationEntity?
    ) {
        // The cast throws ClassCastException if the context is not an Activity, so this button
        // must be composed where LocalContext is an Activity.
        val context = LocalContext.current as Activity

        // Clickable row without a ripple indication
        val modifier = run {
            Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Coordinates are read when the tap happens, from the location of the latest
                    // composition; a null location or a missing coordinate makes the tap do
                    // nothing.
                    val latitude = location?.latitude
                    val longitude = location?.longitude
                    if (latitude != null && longitude != null) {
                        context.openMapsDirections(
                            latitude.toDouble(), longitude.toDouble()
                        )
                    }
                }
        }

        val color = colorResource(LocalColorScheme.current.primaryColor())

        // Both branches tint with SrcIn, so the primary color shows only where the drawable has
        // pixels and the icon keeps its shape and transparency. API 29 (Q) and above use a
        // BlendMode filter; older releases build a PorterDuff filter from the color's ARGB int and
        // convert it to a Compose filter.
        val imageFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BlendModeColorFilter(color, BlendMode.SrcIn)
        } else {
            PorterDuffColorFilter(color.toArgb(), PorterDuff.Mode.SRC_IN).asComposeColorFilter()
        }

        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                painter = painterResource(
                    id = R.drawable.ic_active_request_location
                ),
                contentDescription = "",
                colorFilter = imageFilter
            )
            // A 4dp gap separates the icon from the label, and the row centers both vertically.
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(id = R.string.request_details_location_button_title),
                color = colorResource(LocalColorScheme.current.primaryColor()),
                style = typographyState.current.subtitle1
            )
        }
    }
}
