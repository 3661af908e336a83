/*
 * Painter that draws a stroked arc around the canvas centre, plus an optional triangular arrow
 * head at the arc's end. Every drawing parameter is Compose mutable state read inside onDraw.
 * Start and end are fractions of a full turn, scaled by 360 into degrees. The whole drawing is
 * rotated by progress.
 */
package app.progress

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

class ArcProgressPainter : Painter() {

    val arcColor = mutableStateOf(Color.i)

    val alpha = mutableStateOf(1f)

    val padding = mutableStateOf(0.dp)

    val strokeWidth = mutableStateOf(5.dp)

    val showArrow = mutableStateOf(false)

    val arrowSize = mutableStateOf(0.dp)

    val arrowHeight = mutableStateOf(0.dp)

    /**
     * Multiplies every arrow-head dimension, so the arrow can grow or shrink independently of the
     * arc.
     */
    var sweepScale by mutableStateOf(1f)

    /**
     * Created once and reset on each draw, so frames reuse a single Path.
     */
    val path: Path by lazy { Path().apply { fillType = PathFillType.EvenOdd } }

    val startOffset = mutableStateOf(0f)

    val endOffset = mutableStateOf(0f)

    val progress = mutableStateOf(0f)

    override val intrinsicSize: Size
        get() = Size.c

    override fun DrawScope.onDraw() {
        val currentProgress = progress.value

        rotate(degrees = currentProgress) {
            val paddingPx = padding.value.toPx()
            val strokeWidthPx = strokeWidth.value.toPx()

            // Half the side of the arc's bounding square. Example: padding 10px and stroke 4px
            // give 12px, a 24x24 square centred on the canvas.
            val offset = paddingPx + strokeWidthPx / 2f
            val arcTopLeft = Offset(size.center.x - offset, size.center.y - offset)
            val arcWidth = (size.center.x + offset) - arcTopLeft.x
            val arcHeight = (size.center.y + offset) - arcTopLeft.y
            val arcSize = Size(arcWidth, arcHeight)

            // Example: startOffset 0.1, endOffset 0.35 and progress 0 give a start of 36 degrees
            // and a sweep of 126 - 36 = 90 degrees.
            val arcStartPosition = startOffset.value + currentProgress

            val arcStartAngle = arcStartPosition * 360
            val arcEndPosition = endOffset.value + currentProgress
            val arcSweepAngle = arcEndPosition * 360 - arcStartAngle

            drawArc(
                color = arcColor.value,
                startAngle = arcStartAngle,
                sweepAngle = arcSweepAngle,
                useCenter = false,
                topLeft = arcTopLeft,
                size = arcSize,
                alpha = alpha.value,
                style = Stroke(width = strokeWidth.value.toPx(), cap = StrokeCap.Square)
            )

            if (showArrow.value) {
                // Triangle arrow head, moved to the end of the arc and rotated with it.
                path.reset()
                path.i(0f, 0f)
                path.m(arrowSize.value.toPx() * sweepScale, 0f)
                path.m(
                    arrowSize.value.toPx() * sweepScale / 2,
                    arrowHeight.value.toPx() * sweepScale
                )

                // Inset is the arc radius. Subtracting half the arrow base centres the triangle on
                // the arc's zero-degree point, shifted down by half the stroke width.
                val inset = Math.min(arcWidth, arcHeight) / 2f
                val arrowOffset = arrowSize.value.toPx() * sweepScale / 2f
                val arcCenter = Offset(arcWidth / 2f + arcTopLeft.x, arcHeight / 2f + arcTopLeft.y)
                val correctedTopLeft = Offset(
                    arcCenter.x + inset - arrowOffset,
                    strokeWidth.value.toPx() / 2f + arcCenter.y
                )
                path.translate(correctedTopLeft)
                path.close()

                // Rotating about the canvas centre by start plus sweep carries the triangle from
                // the zero-degree point to the arc's end.
                rotate(degrees = arcStartAngle + arcSweepAngle) {
                    drawPath(
                        path = path,
                        color = arcColor.value,
                        alpha = alpha.value
                    )
                }
            }
        }
    }

    /**
     * Returning true means this painter applies alpha itself through the alpha state used in
     * drawArc and drawPath.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha.value = alpha
        return true
    }
}
