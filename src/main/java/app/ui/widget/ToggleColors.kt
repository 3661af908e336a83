package app.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

/** Thumb, track and border colours of a [Toggle], by checked state. */
interface ToggleColors {
    @Composable
    fun animateThumbColor(checked: Boolean, state: ToggleableState): State<Color>

    @Composable
    fun animateTrackColor(checked: Boolean, state: ToggleableState): State<Color>

    @Composable
    fun animateBorderColor(state: ToggleableState): State<Color>

    companion object {
        /**
         * [checkedColor] for the thumb and border when on (its half-transparent tint is the
         * track), [uncheckedColor] for them when off, [backgroundColor] for the track when off.
         */
        fun defaults(checkedColor: Color, uncheckedColor: Color, backgroundColor: Color): ToggleColors =
            DefaultToggleColors(
                checkedBorderColor = checkedColor.value,
                uncheckedBorderColor = uncheckedColor.value,
                checkedThumbColor = checkedColor.value,
                checkedPressedThumbColor = checkedColor.value,
                uncheckedThumbColor = uncheckedColor.value,
                uncheckedPressedThumbColor = uncheckedColor.value,
                uncheckedDisabledThumbColor = uncheckedColor.copy(alpha = 0.38f).value,
                checkedTrackColor = checkedColor.copy(alpha = 0.5f).value,
                checkedPressedTrackColor = checkedColor.copy(alpha = 0.5f).value,
                uncheckedTrackColor = backgroundColor.value,
                uncheckedDisabledTrackColor = backgroundColor.copy(alpha = 0.38f).value,
            )
    }
}
