/*
 * Renders a raised card that summarizes one request: four labeled rows built with showLabeledRow
 * for number, customer name, creation date and address, then a tappable location line. The request
 * may be null, in which case the text rows fall back to placeholders. The tap handler is built
 * from the same possibly-null request together with the hosting Activity.
 */
package app.requests.detail

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.entity.FenranoRequestEntity
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R
import util.formatDate

@Composable
fun showDetails(details: FenranoRequestEntity?) {
    // The cast requires the composition to run with an Activity as its context; any other Context
    // throws ClassCastException here.
    val composeActivity = LocalContext.current as Activity
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            // Unlike the rows below, this one has no "----" fallback: toString() on a null
            // prettyId or on null details yields the text "null".
            showLabeledRow(text = stringResource(R.string.requests_number_title),
                value = details?.prettyId.toString())
            showLabeledRow(text = stringResource(R.string.requests_customer_name_title),
                value = details?.customer?.name ?: "----")
            showLabeledRow(text = stringResource(R.string.requests_created_date_title),
                value = details?.createdAt?.formatDate() ?: "----")
            showLabeledRow(text = stringResource(R.string.requests_customer_address_title),
                value = details?.address ?: "----")
            // remember keeps one interaction source across recompositions, so the clickable
            // modifier is not handed a new object each time.
            val interactionSource = remember { MutableInteractionSource() }
            val textColor =
                colorResource(ProviderHolder.providerState.current.accentColor)
            // The whole row, icon and caption together, is the tap target. indication = null turns
            // off the pressed ripple, and each tap calls the OpenLocationAction built from the
            // current details and activity.
            Row(modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = OpenLocationAction(details, composeActivity))
                , verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_active_request_location),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(
                        color = textColor
                    )
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = stringResource(id = R.string.request_details_location_button_title),
                    color = textColor,
                    style = AppTheme.typographyState.current.subtitle1)
            }
        }
    }
}
