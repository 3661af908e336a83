/*
 * Stacks the request's detail sections in one full-size column with 16dp padding and vertical
 * scrolling, passing the same request to every section in a fixed order, so a null selection
 * reaches each of them.
 */
package app.requests.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.entity.FenranoRequestEntity

/**
 * Scrollable detail view of selectedItem. Each section takes that request as nullable.
 */
@Composable
fun ShowHistoryRequests(
    onImageClick: ((String) -> Unit)? = null,
    selectedItem: FenranoRequestEntity?
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        showDetails(selectedItem)
        RequestCostSummary(selectedItem)
        // Image taps are forwarded only to the description and images card; the other sections get
        // no callback.
        ShowRequestDetails(details = selectedItem, onImageClick = onImageClick)
        // Null option groups are dropped, but a null request or null optionGroups passes null
        // rather than an empty list.
        showItems(selectedItem?.optionGroups?.filterNotNull())
    }
}
