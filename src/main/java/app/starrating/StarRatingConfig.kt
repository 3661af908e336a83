package app.starrating

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How [StarRatingBar] draws: how many stars, their size and spacing, and their colours. */
class StarRatingConfig {
    var count: Int = 5
    var size: Dp = 24.dp
    var spacing: Dp = 2.dp
    var activeColor: Color = Color(0xFFFFC107)
    var inactiveColor: Color = Color(0x33000000)
    var style: StarRatingStyle = StarRatingStyle.Default
}

/** The star outline drawn by [StarIcon]. */
enum class StarRatingStyle { Default }
