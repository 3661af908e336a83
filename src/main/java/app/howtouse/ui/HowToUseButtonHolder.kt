/*
 * Builds the label for the how-to-use confirm button. It uses a string resource for the text, the
 * current provider's button text colour and the theme's button typography.
 */
package app.howtouse.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.pridefen.fanniapp.worker.R
import app.support2.AppTheme
import app.support2.ProviderHolder

object HowToUseButtonHolder {

    /**
     * This is a RowScope lambda, so it fits a Material Button's content slot as it is. It calls
     * into the private object, which keeps the Content extension out of reach of other callers.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        ConfirmButtonContent.run { Content() }
    }

    private object ConfirmButtonContent {

        @Composable
        fun RowScope.Content() = Text(
            text = stringResource(R.string.how_to_use_confirm_button),
            color = colorResource(ProviderHolder.providerState.current.buttonTextColor()),
            style = AppTheme.typography.button,
        )
    }
}
