/*
 * Supplies the worker wage hint label as a composable lambda, used as the label of the note field
 * in ActiveRequestDetails.
 */
package app.activerequest.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalAppTypography
import app.ui.theme.LocalColorScheme
import com.pridefen.fanniapp.worker.R

object WageHintComposables {
    /**
     * Draws the wage hint string in the theme hint color with subtitle1 style.
     */
    val wageHintContent:@Composable () -> Unit = {
        Text(
            stringResource(id = R.string.requests_active_worker_wage_hint),
            color = colorResource(LocalColorScheme.current.hintTextColor()),
            style = LocalAppTypography.current.subtitle1
        )
    }
}
