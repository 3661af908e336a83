/*
 * Provides OK and Cancel content lambdas for the RowScope slot of dialog TextButtons. Both draw a
 * localized label in the theme's accent color with subtitle1 typography, so the two buttons look
 * alike and differ only by text. PostponeDialog uses both for its action row.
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

object DialogButtons {
    val okButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.ok),
            color = colorResource(id = LocalColorScheme.current.accent),
            style = LocalAppTypography.current.subtitle1
        )
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cancel),
            color = colorResource(id = LocalColorScheme.current.accent),
            style = LocalAppTypography.current.subtitle1
        )
    }
}
