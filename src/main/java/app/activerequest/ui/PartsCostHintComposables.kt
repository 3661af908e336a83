/*
 * Supplies the parts-cost hint label as a composable lambda.
 */
package app.activerequest.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalAppTypography
import app.ui.theme.LocalColorScheme
import com.pridefen.fanniapp.worker.R

object PartsCostHintComposables {
    /**
     * Typed as a no-argument composable so it can fill a slot such as a text field label; the text
     * uses the theme hint color and subtitle1 style.
     */
    val partsCostHintContent:@Composable () -> Unit = {
        Text(
           stringResource(id = R.string.requests_active_parts_cost_hint),
           color = colorResource(LocalColorScheme.current.hintTextColor()),
           style = LocalAppTypography.current.subtitle1
       )
    }
}
