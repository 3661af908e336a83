/*
 * Declares the colour contract of the selection indicator, with a default built by
 * selectionIndicatorColors from the theme's primary and secondary resources.
 */
package app.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.support2.ProviderHolder
import app.ui.selection.selectionIndicatorColors

/** The colour of a [SelectionIndicator]'s ring and dot. */
interface IndicatorColors {
    /**
     * Returns a State so that implementations can animate the colour. Readers take .value during
     * composition and recompose as it changes.
     */
    @Composable
    fun borderColor(enabled: Boolean, checked: Boolean): State<Color>
}

/** Primary when selected, secondary otherwise. */
@Composable
fun defaultIndicatorColors(): IndicatorColors = selectionIndicatorColors(
    colorResource(ProviderHolder.providerState.current.primary),
    colorResource(ProviderHolder.providerState.current.secondary),
)
