/*
 * Draws one card row for a single statistic: an icon, then a title that takes up the free width,
 * then the statistic text at the right end. Both texts use the theme's onSurface colour and
 * subtitle1 style.
 */
package app.statistics.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.support2.AppTheme

/**
 * iconID must be a drawable resource id and titleID a string resource id. An invalid id throws
 * during composition. statistics is shown unchanged.
 */
@Composable
fun StatisticCard(iconID: Int, titleID: Int, statistics: String) {
    // The card fills the row width. Its 8dp outer padding separates stacked cards, and its 4dp
    // elevation gives a shadow.
    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(8.dp),
        elevation = 4.dp) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(id = iconID),
                contentDescription = "",
                modifier = Modifier)
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the title all width left after the icon, spacer and value text.
            // This pushes the statistics value to the right edge, and a long title is squeezed
            // rather than the value.
            Text(text = stringResource(titleID),
                modifier = Modifier.weight(1f),
                color = colorResource(AppTheme.colors.onSurface),
                style = AppTheme.typography.subtitle1)
            Text(text = statistics,
                modifier = Modifier,
                color = colorResource(AppTheme.colors.onSurface),
                style = AppTheme.typography.subtitle1)
        }
    }
}
