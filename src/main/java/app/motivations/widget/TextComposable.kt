/*
 * Draws text on one line in the app's subBody style, ending longer text with an ellipsis.
 */
package app.motivations.widget

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.support2.LocalAppTypography

@Composable
fun TextComposable(text: String) {
    Text(
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalAppTypography.current.subBody
    )
}
