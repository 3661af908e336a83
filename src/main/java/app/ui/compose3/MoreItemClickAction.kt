/*
 * Dispatches a grid click by the item's title resource. Most titles navigate to a named route, the
 * prices and contact entries open external links, and the language and logout entries set dialog
 * flags that the grid screen owns. The class implements Function0, so an instance fits anywhere a
 * plain no-argument click callback is expected. The view model is used here only to launch
 * tracking coroutines on its scope.
 */
package app.ui.compose3

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.lifecycle.viewModelScope
import app.ui.openUrl
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel
import calritro.TrackPriceCoroutine
import entity.MoreItem
import kotlinx.coroutines.launch

/** Handles a click on a grid item by navigating, opening a link or showing a dialog. */
class MoreItemClickAction(
        val `$item`: MoreItem,
        val `$navController`: NavController,
        val `$viewModel`: MoreViewModel,
        val `$activity`: Activity,
        val `$showLanguageDialog`: MutableState<Boolean>,
        val `$showLogoutDialog`: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // This when is a statement with no else, so a title matching no branch does nothing.
        // Titles are compared as Int resource ids.
        when (`$item`.titleRes) {
            R.string.more_profile_title -> `$navController`.navigate("profile")
            R.string.more_gold_star_title -> `$navController`.navigate("gold_star")
            R.string.more_requests_past_title -> `$navController`.navigate("history_requests")
            R.string.more_reviews_title -> `$navController`.navigate("statistics_and_reviews")
            R.string.more_income_title -> `$navController`.navigate("income")
            R.string.more_recharge_title -> `$navController`.navigate("recharge")
            R.string.more_motivations_and_punishments_title -> `$navController`.navigate("motivations")
            R.string.more_rate_properties_title -> `$navController`.navigate("rate_properties")
            R.string.more_prices_title -> {
                // The tracking coroutine runs on viewModelScope, so the link opens at once without
                // waiting for it.
                `$viewModel`.viewModelScope.launch { TrackPriceCoroutine(`$viewModel`).run() }
                `$activity`.openUrl("http://app.example/price-list")
            }
            R.string.more_residence_info_title -> `$navController`.navigate("residence")
            R.string.more_how_to_use_title -> `$navController`.navigate("how_to_use")
            R.string.more_contact_us_title -> `$activity`.openUrl("https://api.whatsapp.com/send/?phone=15555550100")
            R.string.more_language_title -> {
                `$viewModel`.viewModelScope.launch { TrackPriceCoroutine(`$viewModel`).run() }
                // Setting the flag is all this branch does; the dialog reads the flag on the next
                // recomposition.
                `$showLanguageDialog`.value = true
            }
            R.string.more_share_title -> `$navController`.navigate("share")
            // LogoutDialog then shows its confirmation, and logout itself starts only from that
            // dialog's confirm callback.
            R.string.more_logout_title -> `$showLogoutDialog`.value = true
        }
    }
}
