/*
 * Draws a full-width 64 dp banner in the theme's primary colour with one centred line of text in
 * the onPrimary colour. It is used as the header of the suspended-account screen.
 */
package app.suspended

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.support2.AppTheme
import app.support2.ProviderHolder

@Composable
internal fun showMessage(message: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(colorResource(ProviderHolder.providerState.current.primary)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(message),
            color = colorResource(ProviderHolder.providerState.current.onPrimary),
            style = AppTheme.typographyState.current.subBody
        )
    }
}
