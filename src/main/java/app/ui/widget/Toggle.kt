/*
 * Draws a custom switch: a bordered, rounded track with a circular thumb that slides 20 dp when
 * checked. Colours come from ToggleColors, chosen by checked and by a ToggleableState that is
 * Indeterminate whenever the switch is disabled. The thumb colour reaches SwitchContent wrapped in
 * SwitchContentData.
 */
package app.ui.widget

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import app.support2.ProviderHolder
import model.SwitchContentData

/** An on/off switch: a 44x24 dp track with a 20 dp thumb that slides to the end when checked. */
@Composable
fun Toggle(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ToggleColors = ToggleColors.defaults(
        colorResource(ProviderHolder.providerState.current.primary),
        colorResource(ProviderHolder.providerState.current.secondary),
        colorResource(ProviderHolder.providerState.current.background),
    ),
) {
    // A disabled switch maps to Indeterminate whatever checked is. Colour implementations read
    // disabled from state and on/off from the separate checked argument.
    val state = if (!enabled) ToggleableState.Indeterminate else ToggleableState(checked)
    // The track is 44 dp wide with 2 dp padding on each side, leaving 40 dp. Subtracting the 20 dp
    // thumb leaves 20 dp, so a checked thumb touches the end edge.
    val thumbOffset = animateDpAsState(if (checked) 20.dp else 0.dp, tween(100), label = "ToggleThumb")
    // With a null callback, no click handling and no Switch role are attached, so the switch only
    // displays its value.
    val toggleModifier = if (onCheckedChange != null) {
        Modifier.toggleable(
            value = checked,
            onValueChange = onCheckedChange,
            enabled = enabled,
            role = Role.Switch,
            interactionSource = interactionSource,
            indication = null,
        )
    } else {
        Modifier
    }
    // The caller's modifier and the click handling wrap the fixed 44x24 size. The padding comes
    // last and insets the thumb 2 dp from the border.
    Box(
        modifier
            .then(toggleModifier)
            .size(width = 44.dp, height = 24.dp)
            .border(1.dp, colors.animateBorderColor(state).value, RoundedCornerShape(12.dp))
            .background(colors.animateTrackColor(checked, state).value, RoundedCornerShape(12.dp))
            .padding(2.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The thumb starts at CenterStart and the animated offset slides it along the track.
        SwitchContent(20f, Modifier.offset(x = thumbOffset.value), SwitchContentData(colors.animateThumbColor(checked, state)))
    }
}

/** The thumb of a [Toggle]: a [size] dp circle in the content's colour. */
@Composable
internal fun SwitchContent(size: Float, modifier: Modifier, content: SwitchContentData) {
    // Because shadow comes before background, the circle casts a 1 dp shadow shaped by
    // CircleShape.
    Box(modifier.size(size.dp).shadow(1.dp, CircleShape).background(content.thumbColor.value, CircleShape))
}
