/*
 * Renders the hint label for the new-password field, using a string resource, the theme's hint
 * text colour and the body typography from the shared theme holders.
 */
package app.changepassword.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R

@Composable
fun NewPasswordFieldContent() {
    Text(
        text = stringResource(id = R.string.change_password_new_password_hint),
        color = colorResource(id = ProviderHolder.currentColor.current.hintTextColor()),
        style = AppTheme.typographyState.current.body
    )
}
