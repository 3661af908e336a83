/*
 * Placeholder content for the code field, using the theme's body style and hint colour;
 * RechargeCodeInput passes it as its placeholder.
 */
package velrovo

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.pridefen.fanniapp.worker.R
import app.support2.AppTheme
import app.support2.ProviderHolder

val hintContent: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.recharge_confirmation_code_hint),
        style = AppTheme.typographyState.current.body,
        color = colorResource(ProviderHolder.providerState.current.hint())
    )
}
