/*
 * Supplies the row content for the apply dialog's confirm button: one localized confirm label,
 * drawn in the theme's accent color and body text style, meant to sit inside a button's RowScope.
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

val applyButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.apply_request_dialog_confirm_button_title),
        color = colorResource(LocalColorScheme.current.accent),
        style = LocalTypography.current.body,
    )
}
