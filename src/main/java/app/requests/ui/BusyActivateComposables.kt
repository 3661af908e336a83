/*
 * Holds the row content for the button that activates the busy user status: one localized label in
 * the theme's secondary color and button text style, placed inside a button's RowScope.
 */
package app.requests.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.pridefen.fanniapp.worker.R
import app.support2.LocalColorScheme
import app.support2.LocalTypography

val busyActivateButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.user_status_busy_activate_button_title),
        color = colorResource(LocalColorScheme.current.secondary),
        style = LocalTypography.current.button,
    )
}
