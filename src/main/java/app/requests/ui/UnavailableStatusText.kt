/*
 * Renders one centred, full-width message with no parameters or state. Its colours and text style
 * come from the app's composition locals, so it follows whatever theme provides them.
 */
package app.requests.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.support2.LocalAppColors
import app.support2.LocalAppTypography
import com.pridefen.fanniapp.worker.R

/** Shown on an empty board while location is off or not permitted, in the busy text's style. */
@Composable
fun UnavailableStatusText() {
    // The background is applied before the padding, so the 12dp sits inside the coloured area.
    // Swapping the two modifiers would leave an uncoloured margin around the text.
    Text(
        stringResource(R.string.gps_off_message),
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(LocalAppColors.current.statusBackground))
            .padding(12.dp),
        color = colorResource(LocalAppColors.current.statusText),
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.statusStyle,
    )
}
