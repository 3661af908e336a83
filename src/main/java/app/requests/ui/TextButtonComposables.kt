/*
 * Provides the label content for OK and Cancel text buttons.
 */
package app.requests.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.pridefen.fanniapp.worker.R
import app.support2.colorsState
import app.support2.typographyState

internal object TextButtonComposables {

    /**
     * Both labels use the theme's primary color and subtitle1 style, unlike the onPrimary color
     * and button style used by the filled button labels elsewhere in this package.
     */
    val okButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ok),
            color = colorResource(colorsState.current.primary),
            style = typographyState.current.subtitle1
        )
    }

    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = colorResource(colorsState.current.primary),
            style = typographyState.current.subtitle1
        )
    }
}
