/*
 * Builds the More screen as a three-column grid of fourteen menu entries, each an icon and a title
 * resource. The screen owns the visibility flags for the logout and language dialogs, composes
 * both dialogs, and hands the flags to the cell content so a click can raise either one. A
 * menu-screen tracking coroutine is launched once when the screen enters composition.
 */
package app.ui.compose3

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel
import calritro.TrackMenuScreenCoroutine
import entity.MoreItem
import kotlinx.coroutines.launch

@Composable
fun MoreGridWidget(navController: NavController, model: MoreViewModel = viewModel()) {
    // Keyed on Unit, so tracking runs on entry and not on every recomposition.
    LaunchedEffect(Unit) {
        model.viewModelScope.launch { TrackMenuScreenCoroutine(model).run() }
    }

    val activity = LocalContext.current as Activity
    // The list is rebuilt on each recomposition. Its order is the display order, filled row by row
    // across three columns, so 14 entries make four full rows plus two cells in a fifth.
    val moreItems = listOf(MoreItem(R.drawable.ic_more_profile, R.string.more_profile_title),
            MoreItem(R.drawable.ic_previous_requests, R.string.more_requests_past_title),
            MoreItem(R.drawable.ic_more_reviews, R.string.more_reviews_title),
            MoreItem(R.drawable.ic_more_recharge, R.string.more_recharge_title),
            MoreItem(R.drawable.ic_more_recharge, R.string.more_income_title),
            MoreItem(R.drawable.ic_motivations_and_punishments,
                    R.string.more_motivations_and_punishments_title),
            MoreItem(R.drawable.ic_more_rate_properties, R.string.more_rate_properties_title),
            MoreItem(R.drawable.ic_info, R.string.more_residence_info_title),
            MoreItem(R.drawable.ic_prices, R.string.more_prices_title),
            MoreItem(R.drawable.ic_how_to_use, R.string.more_how_to_use_title),
            MoreItem(R.drawable.ic_contact_us, R.string.more_contact_us_title),
            MoreItem(R.drawable.ic_change_language, R.string.more_language_title),
            MoreItem(R.drawable.ic_share, R.string.more_share_title),
            MoreItem(R.drawable.ic_logout, R.string.more_logout_title))
    // These flags are remembered here and passed to both the dialogs and the cells. A click sets a
    // flag, and the matching dialog reads it on the next recomposition.
    val showLogoutDialog = remember { mutableStateOf(false) }
    val showLanguageDialog = remember { mutableStateOf(false) }
    val modifier = Modifier.fillMaxSize()
    // LogoutDialog draws nothing until its flag becomes true, so composing it ahead of the grid
    // adds no visible content.
    LogoutDialog(showLogoutDialog)
    LanguageDialog(showLanguageDialog)
    LazyVerticalGrid(GridCells.Fixed(3), modifier) {
        val size = moreItems.size
        // The content lambda is called with each index from 0 to size minus 1 and selects the
        // matching entry of moreItems.
        items(size, itemContent = WageItemListContent(moreItems, navController, model, activity,
                showLanguageDialog, showLogoutDialog))
    }
}
