/*
 * Renders the creation-date line of a request card. It shows a bold label and the value of
 * createdAt.formatDate() on one row, followed by 8dp of trailing space that separates it from the
 * next section.
 */
package app.request.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.entity.FenranoRequestEntity
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R
import util.formatDate

@Composable
fun RequestCreatedDate(requestEntity: FenranoRequestEntity) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The label and the date sit side by side, separated by an 8dp spacer.
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.requests_created_date_title),
                style = AppTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Bold
                ),
                color = colorResource(ProviderHolder.providerState.current.textColor())
            )

            Spacer(modifier = Modifier.width(8.dp))

            // Only the value is capped at one line, with an ellipsis, so a long formatted date is
            // cut off instead of wrapping. The label has no such limit.
            Text(
                text = requestEntity.createdAt.formatDate(),
                style = AppTheme.typography.subtitle1,
                color = colorResource(ProviderHolder.providerState.current.textColor()),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // This trailing spacer gives the gap below the row, so the next section in the card needs
        // no top padding of its own.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
