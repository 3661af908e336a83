package app.activerequest.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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
import e0.f3_2
import kotlinx.coroutines.CoroutineScope

/**
 * Row content for a lazy list: one clickable text per ServiceWorkItem. The index must be valid for
 * items.
 */
class InvoiceItemContent(
    private val items: List<ServiceWorkItem>,
    private val suffix: String,
    private val viewModel: ActiveRequestDetailsViewModel,
    private val scope: CoroutineScope,
    private val lazyListState: f3_2
) : @Composable LazyItemScope.(index: Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        with(lazyItemScope) {

            val reviewItem = items[index]
            // Without a cost only the name shows. With one, name "Pipe", cost 50 and suffix "kg"
            // give "Pipe (50 kg)".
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
                        // Hands the item, the view model and the list state to the click handler
                        // on scope.
                        scope.onInvoiceItemClick(
                            viewModel, reviewItem, scope, lazyListState)
                    },
                text = reviewText,
                color = colorResource(colorSchemeLocal.current.textColor()),
                style = typographyState.current.subBody
            )
        }
    }
}
