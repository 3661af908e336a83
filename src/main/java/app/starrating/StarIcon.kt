/*
 * Draws one rating star as two stacked boxes clipped to a five-pointed star: a full box in the
 * inactive colour, and on top a box in the active colour that PartialFillShape further clips to
 * the leading [fraction]. StarShape builds its path from the size it is given, so the star scales
 * to whatever size the modifier sets.
 */
package app.starrating

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** A five-pointed star filling the box. */
private object StarShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val cx = size.width / 2
        val cy = size.height / 2
        // The radius fits the shorter side, so a non-square box still gets an undistorted star
        // centred in it. For a 24x24 box, outer is 12 and inner is 4.8.
        val outer = min(size.width, size.height) / 2
        val inner = outer * 0.4f
        val path = Path()
        // Ten points, alternating outer and inner radius, starting at the top.
        for (i in 0 until 10) {
            val r = if (i % 2 == 0) outer else inner
            // Angles step by 36 degrees from -90 degrees, which points straight up because y grows
            // downward on screen. Even i fall on the five tips and odd i on the notches between
            // them.
            val angle = -PI / 2 + i * PI / 5
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        return Outline.Generic(path)
    }
}

/**
 * One star: the inactive colour, with its first [fraction] (0..1, from the start edge) in the
 * active colour.
 */
@Composable
fun StarIcon(fraction: Float, modifier: Modifier = Modifier, config: StarRatingConfig = StarRatingConfig()) {
    Box(modifier.clip(StarShape)) {
        Box(Modifier.fillMaxSize().background(config.inactiveColor))
        // A zero or negative fraction skips the overlay, so an empty star is only the inactive
        // box.
        if (fraction > 0f) {
            Box(Modifier.fillMaxSize().clip(PartialFillShape(0f, fraction)).background(config.activeColor))
        }
    }
}
