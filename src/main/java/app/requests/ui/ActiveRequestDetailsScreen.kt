/*
 * Renders an elevated card for an active request. It shows the total after discount with the
 * currency label, then a discount line that appears only when the discount plus the
 * customer-credit money is positive. Below those come a tappable details row, a loading indicator
 * and a status message. Amounts pass through formatMoney before they are shown. The only
 * interaction is the details row, which hands the view model, the request and the optional
 * callback to ActiveRequestDetailsSaveAction and runs it at once; the view model defaults to the
 * one viewModel() supplies for the current owner.
 */
package app.requests.ui

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import util.formatAmount as formatMoney
import app.ui.widget.autoMirror as mirrorForLayoutDirection
import app.entity.FenranoRequestEntity
import app.theme.AppTheme
import app.ui.widget.LoadingDotsWidget
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel

/**
 * Apart from the remembered interaction source it holds no state: every value shown is read from
 * requestEntity on each recomposition, so passing a new entity redraws the card.
 */
@Composable
fun ActiveRequestDetailsScreen(
    onShowDetailsClick: (() -> Unit)? = null,
    requestEntity: FenranoRequestEntity,
    viewModel: ActiveRequestDetailsViewModel = viewModel(),
) {
    // The cast requires the composable to be hosted with an Activity as its LocalContext; any
    // other context makes the cast throw ClassCastException. The Activity is used only to build
    // the formatted discount string below.
    val currentContext = LocalContext.current as Activity
    // Resolved during composition and appended after the formatted total, separated by a space, so
    // the total reads amount first and then currency.
    val currency = stringResource(R.string.currency)

    // Both parts add into one figure. For example, a discount of 10 with 5 taken from customer
    // credits gives 15, which is the amount the discount message reports.
    val totalDiscount = requestEntity.discount + requestEntity.moneyTakenFromCustomerCredits

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        elevation = 4.dp
    ) {

        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        stringResource(R.string.request_receipt_total_after_discount_title),
                        modifier = Modifier,
                        color = colorResource(AppTheme.colors.primaryText),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold)
                    )

                    Spacer(modifier = Modifier.width(24.dp))

                    Text(
                        "${formatMoney(requestEntity.totalAfterDiscount)} $currency",
                        modifier = Modifier,
                        color = colorResource(AppTheme.colors.primaryText),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold)
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))

                // Strictly positive only: a total of zero or below hides the line. The spacers
                // above and below still render, leaving 24 dp between the total row and the
                // details row.
                if (totalDiscount > 0) {
                    // The formatted total discount fills the resource's format argument; the text
                    // is limited to one line and ellipsized if too long.
                    Text(
                        currentContext.getString(R.string.request_active_discount_message, formatMoney(totalDiscount)),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        color = colorResource(AppTheme.colors.primaryText),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.subtitle2
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))

                // The whole padded row is the tap target. The remembered interaction source stays
                // the same across recompositions, and the null indication means a press shows no
                // ripple.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // A fresh action is built on every tap and invoked immediately;
                            // onShowDetailsClick may be null and is passed through unchanged.
                            ActiveRequestDetailsSaveAction(viewModel, requestEntity, onShowDetailsClick)()
                        },
                ) {
                    Text(
                        stringResource(R.string.requests_active_show_details_title),
                        modifier = Modifier,
                        color = colorResource(AppTheme.colors.accent),
                        style = MaterialTheme.typography.body1
                    )
                    // The back arrow is flipped by mirrorForLayoutDirection, and its empty content
                    // description gives it no spoken label of its own.
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .mirrorForLayoutDirection()
                            .size(20.dp),
                        tint = colorResource(AppTheme.colors.accent)
                    )
                }
            }

            Row(
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxWidth().padding(8.dp)
            ) {
                // Drawn unconditionally and centred in its row, so the indicator shows whenever
                // this card is on screen.
                LoadingDotsWidget.DrawLoadingDots()
            }

            Text(
                stringResource(R.string.requests_active_waiting_customer_approval_done),
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                color = colorResource(AppTheme.colors.primaryText),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }

}
