/*
 * Defaults for darkening a colour with a translucent black scrim.
 */
package systembar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

internal object SystemBarsDefaults {
    val scrimColor = Color(0f, 0f, 0f, 0.3f)
    /**
     * Composites 30% black over the colour, so white becomes 0.7 in each channel.
     */
    val scrimColorTransform: (Color) -> Color = { scrimColor.compositeOver(it) }
}
