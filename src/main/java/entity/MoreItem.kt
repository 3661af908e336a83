package entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One cell of the "More" grid: its icon and its title, which also says what a tap does. */
data class MoreItem(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int)
