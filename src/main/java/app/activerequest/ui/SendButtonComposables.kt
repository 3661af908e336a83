/*
 * Provides the send button's inner content: the send icon, a 4dp gap, then the localized send
 * title in the theme's button text color and button typography.
 */
package app.activerequest.ui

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
import app.ui.theme.LocalAppTypography
import app.ui.theme.LocalColorScheme
import com.pridefen.fanniapp.worker.R

object SendButtonComposables {
    /**
     * The RowScope receiver matches the content slot of Material buttons, which lay their children
     * out in a row, so the icon and title sit side by side.
     */
    val sendButtonContent:@Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_active_request_send),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            stringResource(R.string.requests_active_send_button_title),
            color = colorResource(LocalColorScheme.current.buttonTextColor()),
            style = LocalAppTypography.current.button
        )
    }

}
