/*
 * Supplies the inner content of the suspended-account call button as a reusable composable lambda:
 * an icon, a 4 dp gap and a label. Its colours and typography come from the provider and theme
 * holders, so it only works when invoked inside a composition.
 */
package app.suspended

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
import com.pridefen.fanniapp.worker.R
import app.support2.AppTheme
import app.support2.ProviderHolder

internal object CallButtonHolder {
    /**
     * Typed as a RowScope extension so it can be passed directly as a Button's content parameter,
     * which lays it out in a row.
     */
    val callButtonContent: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_suspended_call),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(id = R.string.account_suspended_call_us_button_title),
            color = colorResource(ProviderHolder.providerState.current.onPrimary),
            style = AppTheme.typographyState.current.button
        )
    }
}
