/*
 * Draws a radio-style selection indicator on a 20 dp canvas: a ring in the border color and, when
 * checked, a filled dot in the same color whose radius animates over 100 ms. Sizes come from a
 * private object of dp values, and the color comes from the supplied IndicatorColors. A non-null
 * onClick makes the indicator selectable with an unbounded ripple and the RadioButton role.
 */
package app.ui.widget

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.unit.dp

@Suppress("MayBeConstant")
private object SelectionIndicatorStyle {
    // Radius of the click ripple
    val outerSize = 24f

    // Size of the indicator canvas
    val innerSize = 20f

    // Radius of the outer ring
    val innerOffset = innerSize / 2

    // Diameter of the inner dot when checked
    val padding = 12f

    /**
     * Ring stroke width in dp; half of it is subtracted from both drawn radii.
     */
    val strokeWidth = 2f
}

@Composable
internal fun SelectionIndicator(
    checked: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: IndicatorColors = defaultIndicatorColors(),
) {
    // The target is 6 dp (half of 12) when checked and 0 dp when unchecked; this animated value is
    // the dot's radius before the stroke adjustment.
    val paddingAnimationState =
        animateDpAsState(
            targetValue = (if (checked) SelectionIndicatorStyle.padding / 2 else 0f).dp,
            animationSpec = tween(durationMillis = 100),
            label = "DpAnimation",
        )

    val borderColorAnimationState =
        colors.borderColor(enabled = enabled, checked = checked)

    // With a null onClick the modifier is used unchanged, so the indicator still draws but adds no
    // click handling or ripple.
    val modifierWithClicking =
        if (onClick != null) {
            modifier.selectable(
                selected = checked,
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = SelectionIndicatorStyle.outerSize.dp,
                ),
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick,
            )
        } else {
            modifier
        }

    // wrapContentSize centers the canvas in whatever space the parent gives, and requiredSize pins
    // it to 20 dp even under tighter constraints.
    Canvas(
        modifier = modifierWithClicking
            .wrapContentSize(Alignment.Center)
            .requiredSize(SelectionIndicatorStyle.innerSize.dp),
    ) {
        // Worked numbers: a 2 dp stroke gives halfStroke 1 dp, so the ring radius is 10 - 1 = 9 dp
        // and the stroke spans 8 to 10 dp. That keeps the ring inside the canvas. A fully checked
        // dot has radius 6 - 1 = 5 dp.
        val strokeSized = SelectionIndicatorStyle.strokeWidth.dp.toPx()
        val halfStroke = strokeSized / 2
        // Draw ring
        drawCircle(
            borderColorAnimationState.value,
            radius = SelectionIndicatorStyle.innerOffset.dp.toPx() - halfStroke,
            style = Stroke(width = strokeSized),
        )
        // Draw inner filled dot
        if (paddingAnimationState.value.value > 0) {
            // The dot is drawn only while the animated value is above zero, so it vanishes once
            // the unchecked animation reaches 0 dp.
            drawCircle(
                borderColorAnimationState.value,
                radius = paddingAnimationState.value.toPx() - halfStroke,
                style = Fill,
            )
        }
    }
}
