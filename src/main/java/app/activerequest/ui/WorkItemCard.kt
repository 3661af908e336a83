/*
 * Shows one service work item as a card with its name, its cost to one decimal place, and a row of
 * increase, decrease and delete controls. A tap on the cost opens EditPriceDialog through the
 * remembered showSlot flag, unless the item has a fixed cost. The quantity buttons look the item
 * up in the view model by code and write back a copy with the new quantity. They then ask the
 * model to reload the cost estimation for its current request, if there is one.
 */
package app.activerequest.ui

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import app.config3.ServiceWorkItem
import app.theme.LocalColorScheme
import app.theme.LocalTypography
import com.pridefen.fanniapp.worker.R
import java.util.Locale

@Composable
fun WorkItemCard(
    workItem: ServiceWorkItem,
    model: ActiveRequestDetailsViewModel = viewModel()
) {
    // Remembered per card, so the open flag survives recomposition. Within this card it is only
    // ever set to true, by the cost tap below, so resetting it can only happen through the state
    // handed to EditPriceDialog.
    val showSlot = remember { mutableStateOf(false) }

    // Built on every recomposition and keyed by the item's code. A null code falls back to an
    // empty string.
    EditPriceDialog(showSlot, workItem.code ?: "", model)

    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)
    ) {
        Text(
            text = workItem.name.toString(),
            modifier = Modifier,
            color = colorResource(LocalColorScheme.current.primary()),
            style = LocalTypography.current.subtitle1)

        Spacer(modifier = Modifier.height(4.dp))

        Row(modifier = Modifier.fillMaxWidth()) {
            // Locale.ENGLISH forces a dot as the decimal separator whatever the device locale. The
            // %.1f format rounds, so 12.345 shows as 12.3 and 7 shows as 7.0. A null cost gives an
            // empty text, which still carries the click handler.
            Text(
                text = workItem.cost?.let {
                    String.format(Locale.ENGLISH,
                        "%.1f", it)
                } ?: "",
                color = colorResource(LocalColorScheme.current.primary()),
                style = LocalTypography.current.subtitle1.copy(fontWeight = FontWeight.Bold),
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // a fixed cost can't be edited
                        if (workItem.fixedCost.not()) {
                            showSlot.value = true
                        }
                    }
                    .weight(1f)
            )

            Spacer(modifier = Modifier.width(8.dp))

            Image(
                painter = painterResource(R.drawable.ic_work_done_increase),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The quantity is read from the model's copy of the item, not from the
                        // workItem parameter. If no item has that code, nothing is updated.
                        model
                            .findItem(workItem.code ?: "")
                            ?.let {
                                // Adds one with no upper bound, so a quantity of 3 becomes 4. The
                                // copy keeps every other field of the model's item.
                                it.copy(
                                    quantity = (it.quantity + 1)
                                )
                            }
                            ?.let { model.updateItem(it) }

                        // Runs even when findItem returned null, so a tap on an unknown code still
                        // requests a new estimate. When the model has no request, nothing is
                        // reloaded.
                        model.request?.let { model.loadCostEstimation(it.id) }
                    },
                contentScale = ContentScale.FillWidth
            )

            Spacer(modifier = Modifier.width(4.dp))

            // Shows the quantity from the parameter rather than from the model's copy, so after a
            // tap it changes only when the caller recomposes this card with the updated item.
            Text(
                text = workItem.quantity.toString(),
                modifier = Modifier,
                color = colorResource(LocalColorScheme.current.primary()),
                style = LocalTypography.current.subtitle1
            )

            Spacer(modifier = Modifier.width(4.dp))

            Image(
                painter = painterResource(R.drawable.ic_work_done_decrease),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        model
                            .findItem(workItem.code ?: "")
                            ?.let {
                                // Floors the result at one, so 5 becomes 4 but 1 stays 1, and the
                                // quantity never reaches zero here. The unchanged item is still
                                // written back, and the estimate is still reloaded, when the value
                                // is already 1.
                                it.copy(
                                    quantity = (it.quantity - 1)
                                        .coerceAtLeast(1)
                                )
                            }
                            ?.let { model.updateItem(it) }

                        model.request?.let { model.loadCostEstimation(it.id) }
                    },
                contentScale = ContentScale.FillWidth
            )

            Spacer(modifier = Modifier.width(8.dp))

            Image(
                painter = painterResource(R.drawable.ic_work_done_delete),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Only the code is passed. Unlike the quantity buttons, no cost estimation
                        // reload is triggered here.
                        model.clearItemNote(workItem.code ?: "")
                    },
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
