/*
 * Holds two reusable RowScope content lambdas: one for a warning made of two texts, the second in
 * bold, and one for an OK label in the accent color. Both read colors and typography from
 * composition locals, so they must run inside composition where those locals are provided.
 */
package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pridefen.fanniapp.worker.R
import app.support2.LocalColorScheme
import app.support2.LocalTypography

internal object ChatComposables {

    /**
     * Each text has 8dp horizontal padding and an 8dp spacer sits between them. The visible gap is
     * therefore 8 + 8 + 8 = 24dp.
     */
    val activeWarningContent: (@Composable RowScope.() -> Unit) = {
        val subtitle = stringResource(id = R.string.requests_active_chat_warning_subtitle1)
        Text(
            text = subtitle,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = colorResource(LocalColorScheme.current.primaryColor()),
            style = LocalTypography.current.body
        )
        Spacer(Modifier.width(8.dp))
        val subtitleCompany =
            stringResource(id = R.string.requests_active_chat_warning_subtitle1_company_name)
        Text(
            text = subtitleCompany,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = colorResource(LocalColorScheme.current.primaryColor()),
            style = LocalTypography.current.body.copy(fontWeight = FontWeight.Bold)
        )
    }

    /**
     * It uses the accent color and button typography instead of the primary color and body style
     * used by the warning.
     */
    val okButtonContent: (@Composable RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.ok),
            color = colorResource(LocalColorScheme.current.accentColor()),
            style = LocalTypography.current.button
        )
    }
}
