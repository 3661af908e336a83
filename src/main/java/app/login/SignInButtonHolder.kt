/*
 * Supplies the sign-in button's row content: an icon, a 4 dp gap and the title text, coloured and
 * styled from the app theme.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.support2.AppTheme
import app.support2.LocalColorScheme
import com.pridefen.fanniapp.worker.R

object SignInButtonHolder {

    /**
     * The RowScope receiver matches Button's content slot, so showLoginScreen passes this lambda
     * directly and the three children are laid out in one row.
     */
    val signInButtonContent: @Composable RowScope.() -> Unit = {
        Image(
            painterResource(R.drawable.ic_login_button), contentDescription = ""
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = stringResource(R.string.login_sign_in_button_title),
            color = colorResource(LocalColorScheme.current.buttonTextColor()),
            style = AppTheme.typographyState.current.button
        )
    }

}
