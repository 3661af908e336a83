/*
 * Renders one labelled row of a request's detail view: a bold localized title followed by the
 * request's address, both in the theme's primary color. The row sits inside a full-width column
 * that ends with an 8dp gap, so stacked sections stay apart.
 */
package app.request.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.entity.FenranoRequestEntity as RequestEntity
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R

@Composable
fun AddressSection(requestEntity: RequestEntity) {
    // Theme colors come from ProviderHolder.colors, and primaryColor() yields a resource id that
    // colorResource resolves for each Text.
    val theme = ProviderHolder.colors.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                stringResource(R.string.requests_customer_address_title),
                color = colorResource(theme.primaryColor()),
                style = AppTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold)
            )
            Spacer(modifier = Modifier.width(8.dp))

            // A null address shows the placeholder "----". Long addresses stay on a single line
            // and are cut with an ellipsis instead of wrapping under the label.
            Text(
                requestEntity.address ?: "----",
                color = colorResource(theme.primaryColor()),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = AppTheme.typography.subtitle1
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}
