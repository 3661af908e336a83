package app.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlin.math.PI
import kotlin.math.abs
import app.support2.LocalAppColors

/** Size of the largest spinner dot; every following dot is a bit smaller. */
val BarRadius = 10.dp

/**
 * Shows the dot spinner or a linear progress bar, depending on [state].
 */
@Composable
fun StateIndicator(
	modifier: Modifier = Modifier,
	color: Color = colorResource(LocalAppColors.current.progressColor),
	state: LoadingState = LoadingState.NORMAL,
) {
	Column(modifier) {
		// Any state other than NORMAL and LOAD_MORE leaves the column empty.
		if (state == LoadingState.NORMAL) {
			Spinner(Modifier.size(50.dp), color)
		} else if (state == LoadingState.LOAD_MORE) {
			LinearProgressIndicator(color = color)
		}
	}
}

/**
 * Circular spinner made of dots that circle and fade with the progress state.
 */
@Composable
fun Spinner(modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.primary) {
	// Remembered so the same state object survives recomposition and is shared by the effect and
	// the measure policy.
	val progressState = remember {ProgressStateImpl()}

	// With a Unit key the effect starts once when the spinner enters composition and is cancelled
	// when it leaves.
	LaunchedEffect(Unit) {
		ProgressEffect(progressState)
	}

	val measurePolicy = CircleMeasurePolicy(progressState)

	val bars = 5
	// 0.30 / 5 = 0.06, so each dot is 6% of BarRadius smaller: 10, 9.4, 8.8, 8.2 and 7.6 dp.
	val separation = 0.30f / bars

	Layout(
		content = {
			for (i in 0 ..< bars) {
				val barRadius = (1f - i * separation) * BarRadius
				Dot(color, Modifier.size(barRadius).graphicsLayer {
					// Alpha goes from 1 down to 0.5 and back over a full turn
					alpha = abs((progressState[i] / (2 * PI)).toFloat() - .5f) + .5f
				})
			}
		},
		measurePolicy = measurePolicy,
		modifier = modifier
	)
}

@Composable
fun Dot(color: Color, modifier: Modifier = Modifier) {
	Spacer(modifier.clip(CircleShape).background(color))
}
