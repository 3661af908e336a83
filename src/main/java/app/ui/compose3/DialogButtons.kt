package app.ui.compose3

import androidx.compose.runtime.Composable
import androidx.datastore.preferences.protobuf.j1_2
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R
import layout.TextButtonScope
import res.colorResource
import text.Text

/**
 * Label slots for dialog text buttons. OK and Cancel share one color and the subtitle1 style, so
 * change both together to keep them matching.
 */
public object DialogButtons {
    public val okButton: @Composable TextButtonScope.() -> Unit = {
        Text(
            j1_2.y0(R.string.ok),
            color = colorResource(ProviderHolder.providerState.current.colorRes()),
            style = AppTheme.typographyState.current.subtitle1
        )
    }

    public val cancelButton: @Composable TextButtonScope.() -> Unit = {
        Text(
            j1_2.y0(R.string.cancel),
            color = colorResource(ProviderHolder.providerState.current.colorRes()),
            style = AppTheme.typographyState.current.subtitle1
        )
    }
}
