/*
 * Holds the activate button's label content, read at composition from the string resource, the
 * current scheme's button text color and the theme's button typography.
 */
package postpone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R

object PostponeButtonHolder {

    /**
     * Stored as a lambda value so RequestButton can pass it straight into its content slot.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.postpone_request_activate_button_title),
            color = colorResource(ProviderHolder.colorScheme.current.buttonTextColor()),
            style = AppTheme.typographyState.current.button
        )
    }
}
