/*
 * Draws one label and value line for the detail cards: a bold label and a plain value side by side
 * in the theme's subtitle1 style, both tinted with the provider's text color, with a gap below.
 */
package app.requests.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.support2.AppTheme
import app.support2.ProviderHolder

@Composable
fun showLabeledRow(text: String, value: String) {
    // The color resource id comes from the current provider state, so the label and the value
    // always share one color.
    val textColor = colorResource(ProviderHolder.providerState.current.textColor)
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = textColor,
                style = AppTheme.typographyState.current.subtitle1.copy(
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = value,
                color = textColor,
                style = AppTheme.typographyState.current.subtitle1
            )
        }
        // This trailing 8 dp gap separates stacked rows, so callers such as showDetails can place
        // several calls in a column without adding spacing of their own.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
