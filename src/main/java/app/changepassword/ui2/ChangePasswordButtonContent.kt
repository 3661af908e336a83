/*
 * Renders the change-password button label as text, with its string taken from resources and its
 * colour and typography taken from the shared theme holders.
 */
package app.changepassword.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R

/**
 * The RowScope receiver means this can only be called inside a Row scope, such as a Material
 * Button's content lambda.
 */
@Composable
fun RowScope.ChangePasswordButtonContent() {
    Text(
        text =  stringResource(id = R.string.change_password_button_title),
        color = colorResource(id = ProviderHolder.currentColor.current.buttonTextColor()),
        style = AppTheme.typographyState.current.button
    )
}
