/*
 * Supplies the text content for dialog OK and Cancel buttons, each reading the provider's primary
 * color and the theme's subtitle1 style when it composes.
 */
package app.ui.compose3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R
import androidx.compose.foundation.layout.RowScope as TextButtonScope
import androidx.compose.ui.res.colorResource
import androidx.compose.material.Text

public object DialogButtons {
    /**
     * The RowScope receiver lets this be passed directly as a Material button's content slot,
     * where the label sits inside the button's row.
     */
    public val okButton: @Composable TextButtonScope.() -> Unit = {
        Text(
            stringResource(R.string.ok),
            color = colorResource(ProviderHolder.providerState.current.primary()),
            style = AppTheme.typographyState.current.subtitle1
        )
    }

    public val cancelButton: @Composable TextButtonScope.() -> Unit = {
        Text(
            stringResource(R.string.cancel),
            color = colorResource(ProviderHolder.providerState.current.primary()),
            style = AppTheme.typographyState.current.subtitle1
        )
    }
}
