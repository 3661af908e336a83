/*
 * Holds a reusable content lambda for the RowScope slot of a Compose TextButton; it draws the
 * localized confirm label in the theme's primary color with button typography, both read from
 * composition locals.
 */
package app.requests.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.pridefen.fanniapp.worker.R
import app.support2.LocalAppTypography
import app.support2.LocalColorScheme

object ConfirmButtons {
    val confirmButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.confirm),
            color = colorResource(id = LocalColorScheme.current.primary),
            style = LocalAppTypography.current.button
        )
    }
}
