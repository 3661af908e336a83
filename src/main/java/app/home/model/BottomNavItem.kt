package app.home.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pridefen.fanniapp.worker.R

/** The bottom bar's three tabs: the route each opens, its icon and its title. */
sealed class BottomNavItem(val route: String, @DrawableRes val icon: Int, @StringRes val title: Int) {
    object Start : BottomNavItem("home", R.drawable.ic_dashboard_item, R.string.home_tab_title)
    object Middle : BottomNavItem("requests", R.drawable.ic_active_requests, R.string.requests_tab_title)
    object End : BottomNavItem("more", R.drawable.ic_more_app_bar, R.string.more_tab_title)
}
