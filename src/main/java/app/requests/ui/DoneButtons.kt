/*
 * Supplies the content for a done button: an icon from drawable resources, then a localized title
 * in the theme's onPrimary color with subtitle1 typography. Both sit in the caller's RowScope, so
 * the calling button's Row places them left to right.
 */
package app.requests.ui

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
import app.support2.LocalAppTypography
import app.support2.LocalColorScheme

object DoneButtons {
    /**
     * The 4 dp spacer between the icon and the title keeps them apart inside the calling Row. The
     * Row's own arrangement decides where the pair sits within the button.
     */
    val doneButton: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_active_request_done),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(id = R.string.requests_active_done_button_title),
            color = colorResource(id = LocalColorScheme.current.onPrimary),
            style = LocalAppTypography.current.subtitle1
        )
    }
}
