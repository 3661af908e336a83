/*
 * Renders a fixed string as Text content inside a RowScope, using the current color scheme's
 * onPrimary color and the theme's subtitle1 typography, called from within a row's content lambda.
 */
package app.ui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.support2.AppTheme
import theme.LocalColorScheme

internal class ButtonTextContent(private val text: String) {

    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = text,
            color = colorResource(LocalColorScheme.current.onPrimary()),
            style = AppTheme.typographyState.current.subtitle1,
        )
    }
}
