/*
 * Defines the row content for an active request's cancel button: a cancel icon, a 4 dp gap, then
 * the localized cancel title in the secondary color and subtitle1 style.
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
import app.support2.LocalColorScheme
import app.support2.LocalTypography

/**
 * Used as a RowScope content lambda, so the icon, spacer and text lay out left to right in that
 * order; the icon carries an empty content description.
 */
val cancelButtonContent: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_active_request_cancel),
        contentDescription = "",
    )

    Spacer(modifier = Modifier.width(width = 4.dp))


    Text(
        text = stringResource(R.string.requests_active_cancel_button_title),
        color = colorResource(LocalColorScheme.current.secondary),
        style = LocalTypography.current.subtitle1,
    )
}
