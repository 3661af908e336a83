/*
 * Builds the elevated card holding the customer's description and the invoice and problem image
 * sections for one request. It decides up front whether the card has any content, then delegates
 * each image list to its section, each of which skips itself when empty.
 */
package app.requests.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pridefen.fanniapp.worker.R
import app.entity.FenranoRequestEntity

@Composable
fun ShowRequestDetails(
    details: FenranoRequestEntity?,
    onImageClick: ((String) -> Unit)? = null
) {
    val desc = details?.customerDescription
    // The card is shown only when there is a description or at least one image.
    val hasAny = !desc.isNullOrEmpty() ||
            !details?.invoiceURLs.isNullOrEmpty() ||
            !details?.images.isNullOrEmpty()

    if (!hasAny) return

    Surface(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        elevation = 4.dp,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // Only null is checked here, so an empty description still gets a labeled row when
            // images make the card visible.
            if (desc != null) {
                showLabeledRow(stringResource(R.string.requests_more_details), desc)
            }

            // Null URLs are filtered out before handing off; a card holding only problem images
            // gets nothing from this call because the section returns on an empty list.
            ShowInvoiceImages(
                images = details?.invoiceURLs?.filterNotNull(),
                onImageClick = onImageClick
            )

            ShowProblemImages(
                images = details?.images?.filterNotNull(),
                onImageClick = onImageClick
            )
        }
    }
}
