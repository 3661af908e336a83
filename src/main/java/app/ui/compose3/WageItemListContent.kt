/*
 * Builds the per-index content lambda for a lazy grid. Given a cell index, it picks that MoreItem,
 * wraps its WageItem in an elevated card, and makes the card clickable. This lambda does not use
 * the navigation controller, view model, activity or the two boolean states itself; it hands them
 * all to MoreItemClickAction.
 */
package app.ui.compose3

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel
import entity.MoreItem

// Grid cell content: a clickable card showing the item at the given index
fun WageItemListContent(
    items: List<MoreItem>,
    callbacks: NavController,
    viewModel: MoreViewModel,
    activity: Activity,
    expandedState: MutableState<Boolean>,
    dialogState: MutableState<Boolean>
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center
    ) {
        // get throws IndexOutOfBoundsException for an index outside the list, so the grid's item
        // count must equal items.size.
        items.get(index).let {
            // MoreItemClickAction runs while the card composes, and its result becomes the card's
            // onClick.
            Card(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(4.dp)
                    .clickable(
                        onClick = MoreItemClickAction(it, callbacks, viewModel, activity, expandedState, dialogState)
                    ),
                elevation = 4.dp
            ) {
                WageItem(it)
            }
        }
    }
}
