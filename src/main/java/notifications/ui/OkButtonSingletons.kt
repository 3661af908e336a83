/*
 * Holds one shared button content lambda that shows the localized OK label in the theme's accent
 * color and subtitle1 style.
 */
package notifications.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R

object OkButtonSingletons {
    /**
     * Typed as a RowScope extension so it can fill a button's content slot; the color and style
     * are read from the theme on each composition.
     */
    val okButtonContent : @Composable RowScope.() -> kotlin.Unit = {
        Text(text = stringResource(R.string.ok), color = colorResource(ProviderHolder.colorScheme.current.accentColor()), style = AppTheme.typographyState.current.subtitle1)
    }
}
