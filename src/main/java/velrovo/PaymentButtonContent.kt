/*
 * Supplies the row content for the payment confirmation button: a check icon, a 4dp gap and the
 * title text, coloured and styled from the shared theme holders.
 */
package velrovo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pridefen.fanniapp.worker.R
import app.support2.AppTheme
import app.support2.ProviderHolder

/**
 * Declared as a RowScope extension so SendCodeButton can pass it straight as Button's content,
 * which lays these children out in a row.
 */
val buttonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_payment_button_check),
        contentDescription = ""
    )
    Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
    Text(
        text = stringResource(R.string.recharge_confirmation_payment_button_title),
        color = colorResource(ProviderHolder.providerState.current.onPrimary()),
        style = AppTheme.typographyState.current.button
    )
}
