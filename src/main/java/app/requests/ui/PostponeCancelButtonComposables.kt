/*
 * Holds the row content for the button that cancels a postponed request: one text label whose
 * color and style come from the current theme's onPrimary color and button typography.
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

internal object PostponeCancelButtonComposables {

    val postponeCancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.postpone_request_cancel_button_title),
            color = colorResource(colorsState.current.onPrimary),
            style = typographyState.current.button
        )
    }
}
