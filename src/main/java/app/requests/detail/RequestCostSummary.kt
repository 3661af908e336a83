/*
 * Renders a request's cost breakdown as a padded, elevated card of six labeled rows, each value
 * followed by the currency string. Values come straight from the request's fields, except the
 * discount row, which first sums two amounts.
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
import app.entity.FenranoRequestEntity
import com.pridefen.fanniapp.worker.R
import util.formatAmount

@Composable
fun RequestCostSummary(request: FenranoRequestEntity?) {
    // Sums the discount and the money taken from customer credits, each read as 0.0 when missing
    // or when the request is null; for example, 10.0 and 5.0 give formatAmount(15.0).
    val totalCost = formatAmount(
        (request?.discount ?: 0.0) + (request?.moneyTakenFromCustomerCredits ?: 0.0)
    )

    Surface(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(8.dp)
        ) {
            showLabeledRow(
                text = stringResource(id = R.string.requests_worker_wage_title),
                value = "${request?.workersWage} ${stringResource(id = R.string.currency)}"
            )
            showLabeledRow(
                text = stringResource(id = R.string.requests_parts_cost_title),
                value = "${request?.partsCost} ${stringResource(id = R.string.currency)}"
            )
            // Falls back to 0 when the delivery fee is absent, so this row shows a number even
            // without a request.
            showLabeledRow(
                text = stringResource(id = R.string.requests_spare_parts_delivery_fees_title),
                value = "${
                    request?.deliveryCostOfParts ?: 0
                } ${stringResource(id = R.string.currency)}"
            )
            showLabeledRow(
                text = stringResource(id = R.string.requests_total_cost_title),
                value = "${request?.totalAmount ?: 0} ${
                    stringResource(id = R.string.currency)
                }"
            )
            // Shows the combined sum computed above, not the discount field on its own.
            showLabeledRow(
                text = stringResource(id = R.string.requests_discount_title),
                value = "$totalCost ${
                    stringResource(id = R.string.currency)
                }"
            )
            showLabeledRow(
                text = stringResource(id = R.string.requests_total_after_discount_title),
                value = "${request?.totalAfterDiscount} ${
                    stringResource(id = R.string.currency)
                }"
            )
        }
    }
}
