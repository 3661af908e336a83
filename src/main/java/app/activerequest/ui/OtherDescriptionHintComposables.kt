/*
 * Supplies the other-description hint label as a composable lambda.
 */
package app.activerequest.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalAppTypography
import app.ui.theme.LocalColorScheme
import com.pridefen.fanniapp.worker.R

object OtherDescriptionHintComposables {

    /**
     * A no-argument composable fits slot parameters such as a text field label directly; it draws
     * the string in the hint color with subtitle1 style.
     */
    val otherDescriptionHintContent:@Composable () -> Unit = {
        Text(
            stringResource(id = R.string.requests_active_other_description_hint),
            color = colorResource(LocalColorScheme.current.hintTextColor()),
            style = LocalAppTypography.current.subtitle1
        )
    }
}
