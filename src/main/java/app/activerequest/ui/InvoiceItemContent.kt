/*
 * Renders one work item of the invoice sheet as a tappable label and sends the tap to a handler
 * that applies the choice and refreshes pricing. The composable only builds the text and wires the
 * click. The handler runs the request action first and then asks the view model for a new cost
 * estimation.
 */
package app.activerequest.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.config3.ServiceWorkItem
import app.support2.colorSchemeLocal
import app.support2.typographyState
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Row content for the work-done sheet: one clickable text for a ServiceWorkItem.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InvoiceItemContent(
    workItems: ServiceWorkItem,
    currency: String,
    model: ActiveRequestDetailsViewModel,
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState
) {
    val reviewItem = workItems
    val suffix = currency
    // With no cost the label is just the name, e.g. "Paint"; with cost 20 and currency "EUR" it
    // reads "Paint (20 EUR)".
    val reviewText = if (reviewItem.cost == null) {
        "${reviewItem.name}"
    } else {
        "${reviewItem.name} (${reviewItem.cost} $suffix)"
    }
    Text(
        modifier = Modifier
            .padding(16.dp)
            .clickable(interactionSource = remember { MutableInteractionSource() },
                indication = null) {
                // Hands the item, the view model and the sheet state to the click handler
                // on scope.
                coroutineScope.onInvoiceItemClick(
                    model, reviewItem, coroutineScope, modalSheetState)
            },
        text = reviewText,
        color = colorResource(colorSchemeLocal.current.textColor()),
        style = typographyState.current.subBody
    )
}

/**
 * Selects the item and hides the sheet, then reloads the cost estimation of the selection.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun CoroutineScope.onInvoiceItemClick(
    viewModel: ActiveRequestDetailsViewModel,
    item: ServiceWorkItem,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // The action object is built and invoked at once, before the estimation reload below.
    UpdateRequestAction(viewModel, item, scope, sheetState)()
    // Skipped when the view model has no current request, since the request id is needed.
    viewModel.request?.let { viewModel.loadCostEstimation(it.id) }
}
