/*
 * Renders a bottom-sheet body that lists the view model's selected items whose selected flag is
 * false, drawing each row with InvoiceItemContent. The flow is collected as state, so the sheet
 * recomposes whenever the model emits a new list. While the list is null, nothing at all is drawn.
 * The coroutine scope and sheet state are only passed through to each row.
 */
package app.activerequest.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import app.theme.LocalColorScheme
import app.theme.LocalTypography
import com.pridefen.fanniapp.worker.R
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WorkDoneSheet(
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    model: ActiveRequestDetailsViewModel = viewModel()
) {
    // Keeps only the entries whose selected flag is false. For example, of A (selected) and B (not
    // selected), only B is listed. A null emission stays null through the safe call.
    val workItems = model.selectedItems.collectAsState().value
        ?.filter { it.selected.not() }

    // Resolved once per composition and shared by every row.
    val currency = stringResource(id = R.string.currency)

    workItems?.let {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.requests_active_work_done_sheet_title),
                color = colorResource(LocalColorScheme.current.primary()),
                style = LocalTypography.current.subBody,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)
            )
            Divider(
                modifier = Modifier.padding(horizontal = 4.dp),
                color = colorResource(LocalColorScheme.current.onSurface()),
                thickness = 1.dp
            )
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Inside this block, it is the single item, not the list. An empty filtered list
                // still shows the title and divider, with no rows beneath them.
                items(it) {
                    InvoiceItemContent(
                        workItems = it,
                        currency = currency,
                        model = model,
                        coroutineScope = coroutineScope,
                        modalSheetState = modalSheetState
                    )
                }
            }
        }
    }

}
