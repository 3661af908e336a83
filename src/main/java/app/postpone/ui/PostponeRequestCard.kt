/*
 * Draws one postpone request as a tappable card, with a column of label and value rows on the left
 * and a fixed pause icon on the right. A tap first stores the request in the view model's
 * selectedRequest and then calls the optional onClick, so whatever onClick opens can read the
 * selection. infoRow lays out a bold label, an 8 dp gap and a single-line value, with another 8 dp
 * gap below. All text uses the theme's stable colour.
 */
package app.postpone.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.entity.FenranoRequestEntity
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.ui.modifier.IconModifiers
import com.pridefen.fanniapp.worker.R
import util.formatDate
import com.pridefen.fanniapp.worker.requests.postpone.base.viewmodel.PostponeRequestsViewModel

/**
 * model defaults to viewModel(), which returns the instance scoped to the current
 * ViewModelStoreOwner, so cards and the screen share one instance when they sit under the same
 * owner.
 */
@Composable
fun postponeRequestCard(
    onClick: (() -> Unit)? = null,
    requestEntity: FenranoRequestEntity,
    model: PostponeRequestsViewModel = viewModel()
) {
    // indication = null removes the press ripple, and remember keeps one interaction source across
    // recompositions.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The selection is written before onClick runs; swapping the two lines would let
                // the callback see the previously selected request.
                model.selectedRequest = requestEntity
                onClick?.invoke()
            },
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // weight(1f) gives the text column whatever width the icon leaves, so long values are
            // cut off instead of pushing the icon out of the card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(12.dp)
            ) {
                // A missing customer or a missing name, like a null address below, shows four
                // dashes instead of an empty value.
                infoRow(
                    label = stringResource(R.string.requests_customer_name_title),
                    value = requestEntity.customer?.name ?: "----"
                )
                infoRow(
                    label = stringResource(R.string.requests_number_title),
                    value = requestEntity.prettyId.toString()
                )
                infoRow(
                    label = stringResource(R.string.requests_created_date_title),
                    value = requestEntity.createdAt.formatDate()
                )
                infoRow(
                    label = stringResource(R.string.requests_customer_address_title),
                    value = requestEntity.address ?: "----"
                )
            }
            // Padding comes after size(36.dp), so it sits inside the 36 dp box and leaves 36 -
            // 2×12 = 12 dp for the drawable, which ContentScale.Inside shrinks only if it is
            // larger than that.
            Image(
                painter = painterResource(id = R.drawable.ic_postpone_pause),
                contentDescription = "",
                modifier = Modifier
                    .composed(factory = IconModifiers.iconFactory)
                    .size(36.dp)
                    .padding(12.dp),
                contentScale = ContentScale.Inside
            )
        }
    }
}

@Composable
internal fun infoRow(
    label: String, value: String
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = label,
                color = colorResource(LocalAppColors.current.stable),
                style = LocalAppTypography.current.subtitle1.copy(fontWeight = FontWeight.Bold)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // maxLines = 1 with Ellipsis cuts a long value, such as an address, with a trailing
            // ellipsis instead of wrapping it.
            Text(
                text = value,
                color = colorResource(LocalAppColors.current.stable),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalAppTypography.current.subtitle1
            )
        }
        // Every row adds this gap, including the last one in the card, which adds to the card's
        // bottom padding.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
