/*
 * Lists the option groups of the selected postpone request in an elevated card. Each group gets a
 * block with its option name in bold, followed by a row with the amount and the cost. The request
 * comes from PostponeRequestsViewModel obtained with viewModel(). Nothing is drawn when there is
 * no request or its list is empty.
 */
package postpone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.requests.postpone.base.viewmodel.PostponeRequestsViewModel
import theme.LocalColorScheme
import theme.typographyState

object RequestItemsScreen {

    @Composable
    fun RequestItemsContent(
        viewModel: PostponeRequestsViewModel = viewModel()
    ) {

        val request = viewModel.selectedRequest
        val items = request?.optionGroups
        // isNullOrEmpty has a contract, so inside this block items is smart-cast to non-null. A
        // null request, a null list or an empty list skips the card entirely rather than showing
        // an empty surface.
        if (!items.isNullOrEmpty()) {
            Surface(
                Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                elevation = 4.dp,
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                ) {
                    // Elements are read with ?., so the list may hold nulls; a null item or option
                    // still gets a block, with an empty name line.
                    items.forEach { item ->
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(
                                text = item?.option?.name.orEmpty(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp),
                                color = colorResource(LocalColorScheme.current.textColor()),
                                style = typographyState.current.subtitle1.copy(fontWeight = FontWeight.Bold)
                            )
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                // The amount is prefixed with x, so an amount of 3 reads x3.
                                // SpaceBetween keeps it at the left edge and the cost at the right
                                // edge.
                                Text(
                                    text = "x${item?.amount}",
                                    modifier = Modifier.padding(horizontal = 8.dp),
                                    color = colorResource(LocalColorScheme.current.textColor()),
                                    style = typographyState.current.subtitle1
                                )

                                Text(
                                    text = item?.option?.cost.toString(),
                                    modifier = Modifier.padding(horizontal = 8.dp),
                                    color = colorResource(LocalColorScheme.current.textColor()),
                                    style = typographyState.current.subtitle1
                                )
                            }
                            // Each group ends with 8dp of space. Together with the spacer after
                            // the loop, the last group has 16dp below it, plus the card's own
                            // padding.
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
