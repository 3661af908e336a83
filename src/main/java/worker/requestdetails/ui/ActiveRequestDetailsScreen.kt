/*
 * Builds the work-done page as a scrolling column under a modal bottom sheet. Sibling composables
 * react to the view model's cost estimation, invoice upload and send states. Edits go straight
 * into the view model: items through updateItem, the parts field into comment. One pickingImage
 * flag decides which sheet opens, and both back paths track the leave before popping.
 * SendCostDetailsState pairs a remembered UploadFlag with estimateState, so a result is handled
 * only after this screen has seen the send running.
 */
package worker.requestdetails.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.activerequest.ui.ActiveRequestDetails
import app.activerequest.ui.CostEstimationState
import app.activerequest.ui.ImagePickerSheetWidget
import app.activerequest.ui.OtherDescriptionHintComposables
import app.activerequest.ui.PartsCostHintComposables
import app.activerequest.ui.UploadInvoiceImages
import app.activerequest.ui.UploadInvoiceImagesState
import app.activerequest.ui.WorkDoneSheet
import app.activerequest.ui.WorkItemCard
import app.model.AppException
import app.ui.showError
import app.ui.theme.LocalAppTypography
import app.ui.theme.LocalColorScheme
import app.ui.widget.ActionButton
import app.ui.widget.UploadFlag
import app.ui.widget.showLoadingState
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import kotlinx.coroutines.launch
import requestdetails.TrackBackInvoiceRunner
import resource.ResourceStatus
import app.activerequest.ui.ActiveRequestDetailsScreen as SendCostDetailsButton

/**
 * The work-done page of the active request the requests list stored in the view model (route
 * active_request_details): the work items done with their quantities and prices, the worker's
 * wage, the parts cost with its invoice images, and the button that sends them for the customer's
 * approval. The request's work items and their cost estimation load when the page opens; leaving
 * the page is tracked (back_after_enter_invoice).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ActiveRequestDetailsScreen(
    navController: NavHostController,
    model: ActiveRequestDetailsViewModel = viewModel(),
) {
    // Tied to this composition and used to animate the sheet; it is cancelled when the screen
    // leaves.
    val coroutineScope = rememberCoroutineScope()
    // skipHalfExpanded makes show() go straight from hidden to full height.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Which list the bottom sheet shows: the invoice image picker, else the work items to add
    val pickingImage = remember { mutableStateOf(false) }
    // Only items marked selected are listed; a null list from the view model shows none.
    val selectedItems = model.selectedItems.collectAsState().value?.filter { it.selected } ?: emptyList()

    // Keyed on Unit, so the estimation loads once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.getCostEstimation()
    }

    // Tracking runs in viewModelScope, so popBackStack disposing this screen does not cancel it;
    // the trailing Unit gives the lambda the () -> Unit type that BackHandler and ActionButton
    // take.
    val onBack = {
        model.viewModelScope.launch { TrackBackInvoiceRunner(model).run() }
        navController.popBackStack()
        Unit
    }
    // System back takes the same path as the title button.
    BackHandler(onBack = onBack)

    // Called on every recomposition, so each one can react to its own view model state.
    CostEstimationState(model)
    UploadInvoiceImagesState(model)
    SendCostDetailsState(navController, model)

    // The sheet content is chosen when it composes, so pickingImage has to be set before show() is
    // launched, as both openers below do.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            if (pickingImage.value) {
                ImagePickerSheetWidget(coroutineScope, sheetState, model)
            } else {
                WorkDoneSheet(coroutineScope, sheetState, model)
            }
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The title button leaves the page the same way as system back, tracking included.
            ActionButton(R.string.requests_active_work_done_sheet_title, onClick = onBack)

            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                // One card per selected item, in the list's order.
                selectedItems.forEach { item ->
                    WorkItemCard(item, model)
                    if (item.haveOffer) {
                        Text(
                            text = stringResource(R.string.requests_active_offer_applied_title),
                            color = colorResource(LocalColorScheme.current.accentColor()),
                            style = LocalAppTypography.current.caption
                        )
                    }
                    // The work an "other" item stands for is described by the worker
                    if (item.code == "other") {
                        // Each edit looks up the "other" item by its code and replaces it with a
                        // copy carrying the text; if findItem returns null, the keystroke is
                        // dropped.
                        OutlinedTextField(
                            value = item.otherWorkItemName ?: "",
                            onValueChange = { text ->
                                model.findItem("other")?.let { model.updateItem(it.copy(otherWorkItemName = text)) }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = OtherDescriptionHintComposables.otherDescriptionHintContent,
                            textStyle = LocalAppTypography.current.body1,
                            colors = TextFieldDefaults.outlinedTextFieldColors()
                        )
                    }
                }

                // Opens the sheet of the work items not chosen yet
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Cleared first, so the sheet shows the work items and not the image
                            // picker.
                            pickingImage.value = false
                            coroutineScope.launch { sheetState.show() }
                        }
                        .padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.requests_active_work_done_sheet_title),
                        modifier = Modifier.weight(1f),
                        color = colorResource(LocalColorScheme.current.primary()),
                        style = LocalAppTypography.current.subtitle1
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_work_done_increase),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp)
                    )
                }
            }

            ActiveRequestDetails(model)
            Spacer(modifier = Modifier.height(8.dp))
            // Writes model.comment under the parts-cost label with a decimal keyboard; the text is
            // stored as typed and is not parsed here.
            OutlinedTextField(
                value = model.comment.value,
                onValueChange = { model.comment.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                label = PartsCostHintComposables.partsCostHintContent,
                textStyle = LocalAppTypography.current.body1,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors()
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Its picker callback sets pickingImage to true before showing the sheet, the reverse
            // of the work-items row.
            UploadInvoiceImages(
                onImagePickerClick = {
                    pickingImage.value = true
                    coroutineScope.launch { sheetState.show() }
                },
                viewModel = model
            )

            // The ActiveRequestDetailsScreen imported from app.activerequest.ui under another
            // name; it takes only the view model.
            SendCostDetailsButton(model)
        }
    }
}

/**
 * Sending the costs: loading while it runs, the error when it fails, and back to the requests
 * (where the request waits for the customer's approval) when it succeeds.
 */
@Composable
private fun SendCostDetailsState(navController: NavHostController, model: ActiveRequestDetailsViewModel) {
    // Read again on each emission; the branches below follow its state.
    val resource = model.estimateState.collectAsState().value
    // remember keeps the flag across recompositions, so the Failed and Succeeded branches can see
    // that Idle set it.
    val sending = remember { UploadFlag() }
    val activity = LocalContext.current as Activity
    val genericError = stringResource(R.string.general_error)

    // Each branch is its own call site, so entering a branch starts its effect once, and staying
    // in it does not rerun it. Trace: Idle sets the flag and shows loading, then a later Succeeded
    // finds the flag set, clears it and pops once. A Succeeded or Failed seen first with the flag
    // unset, such as a result left from an earlier send, does nothing.
    when (resource.state) {
        ResourceStatus.Idle -> {
            LaunchedEffect(Unit) { sending.setActive(true) }
            showLoadingState(sending)
        }
        // Clearing the flag first means a repeated Failed shows no second error; an AppException's
        // message is shown instead of the generic text when present.
        ResourceStatus.Failed -> LaunchedEffect(Unit) {
            if (sending.isActive()) {
                sending.setActive(false)
                activity.showError((resource.exception as? AppException)?.message ?: genericError)
            }
        }
        ResourceStatus.Succeeded -> LaunchedEffect(Unit) {
            if (sending.isActive()) {
                sending.setActive(false)
                // Back to the requests list.
                navController.popBackStack()
            }
        }
        else -> {}
    }
}
