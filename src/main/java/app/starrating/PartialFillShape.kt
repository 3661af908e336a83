/*
 * Outlines a full-height rectangle from startFraction to endFraction of the width.
 */
package app.starrating

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class PartialFillShape(
    private val startFraction: Float,
    private val endFraction: Float,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        // Capped at width minus one so the band never starts beyond the right edge; width 24 and
        // fraction 1 give 23.
        val left = (size.width * startFraction).coerceAtMost(size.width - 1f)
        // At least one pixel, so fraction 0 still yields a one-pixel-wide band rather than an
        // empty one.
        val right = (size.width * endFraction).coerceAtLeast(1f)

        return Outline.Rectangle(
            Rect(
                left = left,
                top = 0f,
                right = right,
                bottom = size.height,
            ),
        )
    }
}
