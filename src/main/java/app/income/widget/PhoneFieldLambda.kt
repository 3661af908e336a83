/*
 * Holds one shared composable that shows the income phone number hint, colored and styled from the
 * current theme locals at each composition.
 */
package app.income.widget

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.support2.AppTheme
import app.support2.LocalColorScheme
import com.pridefen.fanniapp.worker.R

object PhoneFieldLambda {
    val phoneFieldContent: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.income_phone_number_hint),
            color = colorResource(id = LocalColorScheme.current.text()),
            style = AppTheme.typographyState.current.body
        )
    }
}
