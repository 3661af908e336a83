/*
 * Maps a toggle's checked flag and ToggleableState to thumb, track and border colors chosen from
 * eleven packed Compose color values. Each method first picks a target with a when over the state,
 * then wraps it in a State. While checked, the color animates with a tween of 100 ms when the
 * state is Off and 50 ms otherwise. While unchecked, the color switches at once through
 * rememberUpdatedState. The border color ignores the checked flag and always animates.
 */
package app.ui.widget

import androidx.compose.animation.core.tween
import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

internal class DefaultToggleColors(
    val checkedBorderColor: ULong,
    val uncheckedBorderColor: ULong,
    val checkedThumbColor: ULong,
    val checkedPressedThumbColor: ULong,
    val uncheckedThumbColor: ULong,
    val uncheckedPressedThumbColor: ULong,
    val uncheckedDisabledThumbColor: ULong,

    val checkedTrackColor: ULong,
    val checkedPressedTrackColor: ULong,
    val uncheckedTrackColor: ULong,
    val uncheckedDisabledTrackColor: ULong,
) : ToggleColors {

    @Composable
    override fun animateThumbColor(
        checked: Boolean,
        state: ToggleableState,
    ): State<Color> {
        // When checked, only Off selects the pressed thumb color; On and Indeterminate both fall
        // through to checkedThumbColor.
        val targetValue = if (checked) {
            when (state) {
                ToggleableState.Off -> checkedPressedThumbColor
                else -> checkedThumbColor
            }
        } else {
            // When unchecked, On maps to the plain thumb color, Off to the pressed one, and
            // Indeterminate to the disabled one.
            when (state) {
                ToggleableState.On -> uncheckedThumbColor
                ToggleableState.Off -> uncheckedPressedThumbColor
                else -> uncheckedDisabledThumbColor
            }
        }

        return if (checked) {
            animateColorAsState(
                targetValue = Color(targetValue.toULong()),
                animationSpec = tween(
                    durationMillis = if (state == ToggleableState.Off) 100 else 50,
                ),
            )
        } else {
            // Unchecked colors are not animated: the returned State holds the new color from the
            // next recomposition onward, with no tween.
            rememberUpdatedState(Color(targetValue.toULong()))
        }
    }

    @Composable
    override fun animateTrackColor(
        checked: Boolean,
        state: ToggleableState,
    ): State<Color> {
        val targetValue = if (checked) {
            when (state) {
                ToggleableState.Off -> checkedPressedTrackColor
                else -> checkedTrackColor
            }
        } else {
            when (state) {
                // Off and On share one unchecked track color; only Indeterminate picks the
                // disabled track color.
                ToggleableState.Off, ToggleableState.On -> uncheckedTrackColor
                else -> uncheckedDisabledTrackColor
            }
        }

        return if (checked) {
            animateColorAsState(
                targetValue = Color(targetValue.toULong()),
                animationSpec = tween(
                    durationMillis = if (state == ToggleableState.Off) 100 else 50,
                ),
            )
        } else {
            rememberUpdatedState(Color(targetValue.toULong()))
        }
    }

    @Composable
    override fun animateBorderColor(state: ToggleableState): State<Color> {
        // Only Off selects the unchecked border; On and Indeterminate both animate toward the
        // checked border color.
        val targetValue = if (state == ToggleableState.Off) {
            uncheckedBorderColor
        } else {
            checkedBorderColor
        }
        return animateColorAsState(
            targetValue = Color(targetValue.toULong()),
            animationSpec = tween(
                durationMillis = if (state == ToggleableState.Off) 100 else 50,
            ),
        )
    }
}
