/*
 * Measures each child with no minimum size, then places child i at the angle the shared state
 * holds for index i, on a circle whose radius is half the smaller maximum dimension.
 */
package app.ui.widget

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Places the children on a circle, each at the angle that [state] holds for its index.
 */
class CircleMeasurePolicy(
	val state: ProgressStateImpl
) : MeasurePolicy {
	override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
		// Dropping the minimums lets each child keep its own size rather than being stretched to
		// the parent's minimum.
		val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

		val placeables = measurables.map { it.measure(looseConstraints) }

		return layout(constraints.maxWidth, constraints.maxHeight) {

			val radius = min(constraints.maxWidth, constraints.maxHeight) / 2f

			for ((i, placeable) in placeables.withIndex()) {
				val θ = state[i].toDouble()

				// Angle 0 lands at top centre (radius, 0) and increases clockwise; π/2 gives
				// (2·radius, radius).
				val x = sin(θ) * radius + radius
				val y = -cos(θ) * radius + radius

				placeable.placeRelative(x.roundToInt(), y.roundToInt())
			}
		}
	}
}
