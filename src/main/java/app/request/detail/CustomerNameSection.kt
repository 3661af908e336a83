/*
 * Shows the request's customer name beside a bold localized title in one full-width row. It
 * follows the same pattern as the address and cost sections, with an 8dp gap after the label and
 * an 8dp spacer under the row.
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
fun CustomerNameSection(requestEntity: RequestEntity) {
    val theme = ProviderHolder.colors.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                stringResource(R.string.requests_customer_name_title),
                color = colorResource(theme.primaryColor()),
                style = AppTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold)
            )
            Spacer(modifier = Modifier.width(8.dp))

            // Both the customer and its name can be null. Either case falls through the safe call
            // and elvis to the "----" placeholder, so the row still renders.
            val customer = requestEntity.customer
            val customerName = customer?.name ?: "----"
            // softWrap false plus maxLines 1 keeps a long name to one line ending in an ellipsis,
            // so the row height stays fixed.
            Text(
                customerName,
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
