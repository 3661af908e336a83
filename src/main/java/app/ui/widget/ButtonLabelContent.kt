/*
 * Draws a text button's label as Text, colored by the button text color resource from the current
 * provider state and styled with the theme's subtitle1 typography.
 */
package app.ui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import app.support2.AppTheme
import app.support2.ProviderHolder

class ButtonLabelContent(
    val label: String,
    val stateFlags: Int
) {
    /**
     * Renders the label of a text button.
     */
    @Composable
    operator fun invoke(scope: RowScope, composer: Composer, int: Int) {
        // The label is drawn when the masked int differs from 16 or the composer is not skipping;
        // otherwise skipToGroupEnd keeps the earlier output instead of redrawing.
        if (int and 81 != 16 || !composer.skipping) {
            Text(
                text = label,
                color = colorResource(ProviderHolder.providerState.current.buttonTextColor()),
                style = AppTheme.typographyState.current.subtitle1
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
