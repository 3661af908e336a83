/*
 * Holds a composable lambda that draws the mobile-number hint text, taking its colour from the
 * current LocalColorScheme and its style from the theme's body typography at composition time.
 */
package app.login

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.support2.AppTheme
import app.support2.LocalColorScheme
import com.pridefen.fanniapp.worker.R

object MobileHintHolder {

    val mobileHintContent: @Composable () -> Unit = {
        Text(
            stringResource(R.string.login_mobile_hint),
            color = colorResource(LocalColorScheme.current.hintTextColor()),
            style = AppTheme.typographyState.current.body
        )
    }

}
