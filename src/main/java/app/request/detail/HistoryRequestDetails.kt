/*
 * Draws one card for a past service request, with a narrow left column of service and status icons
 * and a wider right column of request details. Tapping the card stores the request in the view
 * model's selectedItem before the optional onClick runs, so whatever that callback opens can read
 * the chosen request. The icons come from fixed string-to-drawable tables, and unknown values fall
 * back to a default icon. The detail column delegates to five section composables, each given the
 * whole entity.
 */
package app.request.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.entity.FenranoRequestEntity
import app.ui.sectionStyle as cardSection
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.history.base.viewmodel.HistoryRequestsViewModel

/**
 * Defaults to the view model from viewModel(), so callers that pass none share the instance scoped
 * to the current owner and see the selectedItem set here.
 */
@Composable
fun HistoryRequestDetails(
    onClick: (() -> Unit)? = null,
    requestEntity: FenranoRequestEntity,
    model: HistoryRequestsViewModel = viewModel()
) {
    val viewModel = model
    // Padding comes before clickable in the chain, so the 8dp outer margin is not part of the tap
    // area. The remembered interaction source keeps one instance across recompositions. With
    // indication set to null, taps show no ripple.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            // Clickable without a ripple indication
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    viewModel.selectedItem = requestEntity
                    onClick?.invoke()
                }
            ),
        elevation = 4.dp
    ) {
        // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height,
        // which gives the left column's fillMaxHeight a bounded height to fill.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            // Across the stretched height, SpaceEvenly spreads the service group and the status
            // group apart. cardSection applies the shared section styling before the inner
            // padding.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .cardSection()
                    .padding(12.dp),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier, text = stringResource(id = R.string.requests_service_title),
                        style = AppTheme.typography.subtitle1.copy(
                            fontWeight = FontWeight.Bold
                        ),
                        color = colorResource(ProviderHolder.providerState.current.titleColor())
                    )

                    // The icon below is chosen by exact match on requestEntity.field, so matching
                    // is case-sensitive and ignores nothing.
                    Spacer(modifier = Modifier.height(8.dp))

                    /**
                     * Image Of Service
                     */
                    val image = when (requestEntity.field) {
                        "electrical" -> {
                            R.drawable.electrical

                        }
                        "plumbing" -> {
                            R.drawable.plumbing
                        }
                        "satellite-tv" -> {
                            R.drawable.satellite_tv_services
                        }
                        "home-appliances" -> {
                            R.drawable.home_appliances
                        }
                        "air-conditioning" -> {
                            R.drawable.ac_repairs
                        }
                        "painting" -> {
                            R.drawable.painting_services
                        }
                        "cleaning" -> {
                            R.drawable.cleaning_services
                        }
                        "carpentry" -> {
                            R.drawable.carpenter
                        }
                        "water-saving" -> {
                            R.drawable.water_saving
                        }
                        "mobiles" -> {
                            R.drawable.mobile
                        }
                        "parquet" -> {
                            R.drawable.parquet
                        }
                        "paved" -> {
                            R.drawable.paved
                        }

                        "cameras" -> {
                            R.drawable.cameras
                        }
                        "furniture-upholstery" -> {
                            R.drawable.furniture_upholstery
                        }
                        "aluminum" -> {
                            R.drawable.cameras
                        }
                        "construction" -> {
                            R.drawable.construction
                        }
                        "gypsum-board" -> {
                            R.drawable.gypsum_board
                        }
                        "elevadores" -> {
                            R.drawable.elevadores
                        }
                        else -> {
                            // Any field value not listed, including null, blank or differently
                            // cased text, gets the generic other-services icon.
                            R.drawable.other_services
                        }
                    }
                    // At a fixed 24dp, ContentScale.Inside only shrinks a larger drawable to fit
                    // and never enlarges a smaller one.
                    Image(
                        painter = painterResource(image),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.Inside
                    )
                }

                // The second group reuses the title style and colour of the service group, so the
                // two headings match.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.requests_status_title),
                        style = AppTheme.typography.subtitle1.copy(
                            fontWeight = FontWeight.Bold
                        ),
                        color = colorResource(ProviderHolder.providerState.current.titleColor())
                    )

                    // Statuses map to three icons. For example, "done" gives the done icon and
                    // "timed-out" gives the cancel icon, while "pending" or any unrecognised value
                    // gives the postponed icon.
                    Spacer(modifier = Modifier.height(8.dp))

                    /**
                     * Status Of Service
                     */
                    val status = when (requestEntity.status) {
                        "active",
                        "reviewed",
                        "done" -> R.drawable.ic_history_requests_done
                        "canceled",
                        "timed-out" -> R.drawable.ic_history_requests_cancel
                        else -> R.drawable.ic_history_requests_postponed
                    }
                    // The image has no size modifier, so its measured size depends on the drawable
                    // and the column's constraints rather than a fixed box.
                    Image(
                        painter = painterResource(status),
                        contentDescription = "",
                        contentScale = ContentScale.FillWidth
                    )
                }
            }

            // The row measures this column after the left one, so fillMaxWidth takes only the
            // width that remains.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // Sections stack top to bottom in this order: customer name, address, creation
                // date, cost, guarantee.
                CustomerNameSection(requestEntity)
                AddressSection(requestEntity)
                RequestCreatedDate(requestEntity)
                CostSection(requestEntity)
                GuaranteeSection(requestEntity)
            }
        }
    }
}
