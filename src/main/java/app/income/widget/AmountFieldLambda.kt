/*
 * Holds one shared composable that shows the payment amount hint, reading its text color and body
 * style from the current theme locals each time it composes.
 */
package app.income.widget

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.support2.AppTheme
import app.support2.LocalColorScheme
import com.pridefen.fanniapp.worker.R

object AmountFieldLambda {
    val amountFieldContent: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.payment_amount_hint),
            color = colorResource(id = LocalColorScheme.current.text()),
            style = AppTheme.typographyState.current.body
        )
    }
}
