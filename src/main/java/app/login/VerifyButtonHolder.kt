/*
 * Supplies text-only row content for a verify button, using the same theme button-text colour and
 * button typography as the sign-in content.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.support2.AppTheme
import app.support2.LocalColorScheme
import com.pridefen.fanniapp.worker.R

object VerifyButtonHolder {

    /**
     * The RowScope receiver lets this be passed straight into a Button content slot.
     */
    val verifyButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.login_verify_button_title),
            color = colorResource(LocalColorScheme.current.buttonTextColor()),
            style = AppTheme.typographyState.current.button
        )
    }

}
