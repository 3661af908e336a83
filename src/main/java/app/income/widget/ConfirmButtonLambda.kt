/*
 * Supplies the row content for a confirm button: a check icon, a 4 dp gap, then the localized OK
 * label in the theme's on-button color and button style. It is held as a value in an object, so
 * every caller reuses the same lambda instance.
 */
package app.income.widget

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

object ConfirmButtonLambda {
    /**
     * The RowScope receiver lets this be passed straight into a Material Button's content slot, as
     * IncomeScreen does.
     */
    val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_payment_button_check),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(id = R.string.ok),
            color = colorResource(id = LocalColorScheme.current.onButton()),
            style = AppTheme.typographyState.current.button
        )
    }
}
