/*
 * Builds the detail card a worker sees for one request, from Compose sections that each read
 * fields of the same FenranoRequestEntity. RequestDetailScreen stacks the customer name, address,
 * service type and attachments in a weighted column beside the distance badge, then puts the
 * status area underneath at full width. Several sections get UserViewModel or RequestsViewModel
 * through viewModel() default parameters, so they share the instances scoped to the nearest
 * ViewModelStoreOwner instead of receiving them from the screen. User actions leave the card
 * through the onBack and onClick callbacks and through the submit action built in
 * RequestStatusSection.
 */
package app.requests.ui

import android.location.Location
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import app.entity.FenranoRequestEntity
import app.support2.LocalAppColors
import app.support2.LocalAppTypography

/**
 * The card keeps no state of its own. onClick goes only to AttachmentsSection for image taps,
 * while onBack and images go only to RequestStatusSection.
 */
@Composable
fun RequestDetailScreen(
    onBack: (() -> Unit)? = null,
    onClick: ((String) -> Unit)? = null,
    requestEntity: FenranoRequestEntity,
    images: List<String>,
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        elevation = 4.dp,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The 1f weight gives this column all the width left after DistanceSection takes
                // its natural width, so the badge keeps its place on the right while long text
                // stays inside this column.
                Column(
                    modifier = Modifier.weight(1f).padding(horizontal = 12.dp, vertical = 8.dp)
                ) {

                    CustomerNameSection(requestEntity)

                    AddressSection(requestEntity)

                    ServiceTypeSection(requestEntity)

                    AttachmentsSection(requestEntity, onClick)
                }

                DistanceSection(requestEntity)
            }

            // This sits outside the Row, so the status message or apply button spans the whole
            // card rather than only the text column.
            RequestStatusSection(onBack, requestEntity, images)
        }
    }
}


/**
 * A null address falls back to the dashes placeholder. The trailing 8 dp spacer separates this
 * section from the next one in the parent column.
 */
@Composable
fun AddressSection(requestEntity: FenranoRequestEntity) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.requests_customer_address_title),
                color = colorResource(LocalAppColors.current.primaryColor),
                style = LocalAppTypography.current.body.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = requestEntity.address ?: "----",
                color = colorResource(LocalAppColors.current.primaryColor),
                overflow = TextOverflow.Ellipsis,
                style = LocalAppTypography.current.body,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * The placeholder is shown both when customer is null and when the customer has no name.
 */
@Composable
fun CustomerNameSection(requestEntity: FenranoRequestEntity) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.requests_customer_name_title),
                color = colorResource(LocalAppColors.current.primaryColor),
                style = LocalAppTypography.current.body.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = requestEntity.customer?.name ?: "----",
                color = colorResource(LocalAppColors.current.primaryColor),
                style = LocalAppTypography.current.body,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
fun DistanceSection(requestEntity: FenranoRequestEntity,
                    userViewModel: UserViewModel = viewModel(),
                                        ) {

    // This returns before emitting any UI, so the row shows no distance badge at all while the
    // worker location is unknown.
    val workerCurrentLocation = userViewModel.location.value ?: return
    val requestLocation = requestEntity.location

    // A missing request coordinate also hides the badge. The !! reads below rely on these values
    // still being set after the checks.
    requestLocation.latitude ?: return
    requestLocation.longitude ?: return

    // distanceBetween writes the distance in metres to index 0, and the initial and final bearings
    // to indexes 1 and 2 when the array has room; only index 0 is read.
    val dis = FloatArray(3)
    Location.distanceBetween(
        workerCurrentLocation.latitude,
        workerCurrentLocation.longitude,
        requestLocation.latitude!!.toDouble(),
        requestLocation.longitude!!.toDouble(),
        dis
    )

    // Distance in kilometres; anything closer than 1 km is shown as 1
    val distance: Double? = if (dis[0] < 1000) {
        1.0
    } else {
        (dis[0] / 1000).toDouble()
    }

    Column(
        modifier = Modifier.padding(top = 12.dp, end = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_request_location),
            contentDescription = "",
            contentScale = ContentScale.FillWidth,
        )
        // The kilometre value is truncated, not rounded, before it is formatted into the distance
        // string. For example, 2,750 m gives 2.75 and shows 2, while 999 m takes the branch above
        // and shows 1.
        Text(
            text = stringResource(R.string.distance)
                .format(distance?.toInt()?.toString()),
            color = colorResource(LocalAppColors.current.secondaryColor),
            style = LocalAppTypography.current.body,
        )
    }
}

@Composable
fun ServiceTypeSection(
    requestEntity: FenranoRequestEntity,
    requestsViewModel: RequestsViewModel = viewModel(),
) {
    val context = LocalContext.current

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.requests_service_type_title),
                color = colorResource(LocalAppColors.current.primaryColor),
                style = LocalAppTypography.current.body.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The when matches field against fixed codes by exact, case-sensitive comparison, so a
            // value such as "Plumbing" falls through to else and is shown unchanged.
            val code = requestEntity.field
            // Known service codes get their localized title, any other code is shown as it is
            val serviceTitle = when (code) {
                "air-conditioning" -> context.getString(R.string.service_air_condition_title)
                "carpentry" -> context.getString(R.string.service_carpentry_title)
                "cleaning" -> context.getString(R.string.service_cleaning_title)
                "electrical" -> context.getString(R.string.service_electricity_title)
                "home-appliances" -> context.getString(R.string.service_home_appliance_title)
                "painting" -> context.getString(R.string.service_painting_title)
                "plumbing" -> context.getString(R.string.service_plumbing_title)
                "satellite-tv" -> context.getString(R.string.service_satellite_title)
                "mobiles" -> context.getString(R.string.service_mobile_title)
                "paved" -> context.getString(R.string.service_paved_title)
                "cameras" -> context.getString(R.string.service_camera_title)
                "furniture-upholstery" -> context.getString(R.string.service_furniture_title)
                "aluminum" -> code
                "water-saving", "parquet", "construction", "gypsum-board", "elevadores" -> code
                else -> code
            }
            Text(
                text = serviceTitle,
                color = colorResource(LocalAppColors.current.primaryColor),
                overflow = TextOverflow.Ellipsis,
                style = LocalAppTypography.current.body,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}



/**
 * Everything in this section, including the problem images, is emitted only when optionGroups is
 * non-null. A request with images but null optionGroups shows neither.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AttachmentsSection(
    requestEntity: FenranoRequestEntity,
    onClick: ((String) -> Unit)? = null
) {

    // customerDescription travels with the option groups into ServiceDetailsContent as their note.
    val optionsNote = requestEntity.customerDescription
    requestEntity.optionGroups?.let { optionGroups ->
        Column(modifier = Modifier.fillMaxWidth()) {
            FlowRow(modifier = Modifier) {
                // Null groups are dropped first. The value ServiceDetailsContent returns is then
                // invoked with the FlowRow scope as its receiver, so its items wrap onto new lines
                // as the width runs out.
                ServiceDetailsContent(optionGroups.filterNotNull(), optionsNote)(this)
            }
            Spacer(modifier = Modifier.height(8.dp))

            // A null or empty image list skips this block, so no empty row or extra spacer
            // appears. Null entries are filtered out, and taps are forwarded to onClick.
            requestEntity.images?.takeIf { it.isNotEmpty() }?.let {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                ) {
                    FlowRow(modifier = Modifier) {
                        ProblemImagesRowContent(
                            problemImages = it.filterNotNull(),
                            onImageClick = onClick
                        )(this)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
        // This spacer sits outside the Column but inside let, so it also appears only when option
        // groups exist.
        Spacer(modifier = Modifier.height(8.dp))
    }

}

@Composable
fun RequestStatusSection(
    onBack: (() -> Unit)? = null,
    requestEntity: FenranoRequestEntity,
    images: List<String> ,
    requestsViewModel: RequestsViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel()
) {
    // The worker is read during composition and captured by the button's lambda, so a click uses
    // the value from the latest recomposition, which may be null.
    val loggedInWorker =
        userViewModel.worker.value

    // A worker who already applied sees the request state instead of the submit button
    if (requestEntity.isAppliedByLoggedInWorker) {
        // Any status other than the exact string "active" gives the sent message.
        val message = if (requestEntity.status == "active") {
            stringResource(R.string.pending_requests_taken_title)
        } else {
            stringResource(R.string.pending_requests_sent_title)
        }
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
            color = colorResource(LocalAppColors.current.accentColor),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body,
        )
    } else {
        // The flag is remembered so it survives recompositions. The same state object goes to both
        // ApplyRequestDialog and the submit action, and that shared object is how the click and
        // the dialog communicate.
        val showDialog = remember { mutableStateOf(false) }
        ApplyRequestDialog(onBack, showDialog)
        // The key is resolved here because stringResource can only run during composition, while
        // the onClick lambda runs outside it.
        val map_key = stringResource(R.string.google_maps_key)
        // A new SubmitRequestAction is built on every click and invoked immediately through the
        // trailing ().
        Button(
            onClick = {
                SubmitRequestAction(
                    loggedInWorker,
                    showDialog,
                    requestsViewModel,
                    requestEntity,
                    images,
                    userViewModel,
                    map_key
                )()
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(LocalAppColors.current.primaryColor)
            ),
            content = RequestButtonComposables.applyPendingButtonContent
        )
    }
}
