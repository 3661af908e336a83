/*
 * Gathers small status widgets: a centred spinner, a centred empty-list message, a themed divider
 * and three pulsing dots. Each reads its colour from the colour-scheme local when it composes, so
 * it follows the theme in scope. DividerWidget and LoadingDotsWidget are objects whose invoke
 * forwards to their named function, so both call forms draw the same thing.
 */
package app.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.support2.AppTheme
import app.support2.ProviderHolder

/** The default spinner, as drawn by [contentLambda]. */
@Composable
fun IndicatorContent() = StateIndicator()

/** The spinner centred in the space the modifier gives. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // With Center alignment the spinner sits in the middle of whatever space the modifier gives.
    // With the default Modifier, the Box just wraps the spinner.
    Box(modifier, contentAlignment = Alignment.Center) {
        StateIndicator()
    }
}

/** A centred line of text, for lists with nothing to show. */
@Composable
fun MessageText(modifier: Modifier = Modifier, message: String) {
    // The text is centred both as a block inside the Box and line by line through textAlign.
    Box(modifier, contentAlignment = Alignment.Center) {
        Text(
            text = message,
            color = colorResource(ProviderHolder.providerState.current.onSurface),
            textAlign = TextAlign.Center,
            style = AppTheme.typographyState.current.subBody,
        )
    }
}

/** A divider in the theme's divider colour; called as DividerWidget() or DividerWidget.drawDivider(). */
object DividerWidget {
    @Composable
    operator fun invoke() = drawDivider()

    @Composable
    fun drawDivider() {
        // Only the colour is themed; thickness and indent keep Divider's defaults.
        Divider(color = colorResource(ProviderHolder.providerState.current.dividerColor))
    }
}

/** Three primary dots fading in turn, shown while waiting on the customer. */
object LoadingDotsWidget {
    @Composable
    operator fun invoke() = DrawLoadingDots()

    @Composable
    fun DrawLoadingDots() {
        // A single infinite transition drives all three dots, so they share one clock.
        val transition = rememberInfiniteTransition(label = "LoadingDots")
        val color = colorResource(ProviderHolder.providerState.current.primary)
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (i in 0 until 3) {
                // Each dot fades from 0.2 to 1 over 600 ms and back, starting 200 ms after the
                // previous dot: dot 0 starts at 0 ms, dot 1 at 200 ms and dot 2 at 400 ms, so the
                // peak travels along the row. The loop count is fixed, so each animateFloat call
                // keeps its place in composition.
                val alpha = transition.animateFloat(
                    initialValue = 0.2f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(
                        tween(durationMillis = 600),
                        RepeatMode.Reverse,
                        StartOffset(i * 200)
                    ),
                    label = "LoadingDot$i"
                )
                // Reading alpha.value here ties this Row to every animation frame.
                Dot(color, Modifier.size(10.dp).alpha(alpha.value))
            }
        }
    }
}
