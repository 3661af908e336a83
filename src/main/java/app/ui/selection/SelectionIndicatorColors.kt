/*
 * Supplies the selection indicator's colours. A public factory returns a private class that
 * animates the ring between two fixed colours.
 */
package app.ui.selection

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.ui.widget.IndicatorColors

/**
 * Colours for app.ui.widget.SelectionIndicator: [selectedColor] when checked, else
 * [unselectedColor]; a disabled indicator is drawn at 38% alpha.
 */
fun selectionIndicatorColors(selectedColor: Color, unselectedColor: Color): IndicatorColors =
    SelectionIndicatorColors(selectedColor, unselectedColor)

/**
 * Marks the instance's fields as unchanging, which lets Compose treat it as stable when it is
 * passed again.
 */
@Immutable
private class SelectionIndicatorColors(
    private val selectedColor: Color,
    private val unselectedColor: Color,
) : IndicatorColors {
    @Composable
    override fun borderColor(enabled: Boolean, checked: Boolean): State<Color> {
        // When checked and disabled, the target is selectedColor at alpha 0.38. Each change
        // animates over 100 ms instead of jumping.
        val target = if (checked) selectedColor else unselectedColor
        return animateColorAsState(
            if (enabled) target else target.copy(alpha = 0.38f),
            tween(durationMillis = 100),
            label = "IndicatorColor"
        )
    }
}
