/*
 * Draws config.count stars in a row, splitting the rating across them left to right as fill
 * fractions, and exposes the raw rating through a custom StarRating semantics property.
 */
package app.starrating

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

private const val ONE = 1f
private const val ZERO = 0f

val StarRatingKey = SemanticsPropertyKey<Float>(
    name = "StarRating",
)

/**
 * Delegated to the key so semantics blocks can assign starRating like a normal property.
 */
var SemanticsPropertyReceiver.starRating by StarRatingKey

@Composable
fun StarRatingBar(
    rating: Float,
    config: StarRatingConfig,
) {
    var remaining = rating
    Row(Modifier.semantics { this.starRating = rating }) {
        for (position in 1..config.count) {
            // Split the remaining rating into a fill fraction for this star.
            var fraction = ZERO
            // Rating 2.5 with five stars gives fractions 1, 1, 0.5, 0, 0; any rating beyond the
            // star count is dropped.
            if (remaining != ZERO) {
                if (remaining >= ONE) {
                    fraction = ONE
                    remaining -= ONE
                } else {
                    fraction = remaining / ONE
                    remaining = 0f
                }
            }

            StarIcon(
                fraction = fraction,
                modifier = Modifier
                    .padding(
                        start = if (position > 1) {
                            config.spacing
                        } else {
                            0.dp
                        },
                        end = if (position < config.count) {
                            config.spacing
                        } else {
                            0.dp
                        },
                    )
                    .size(config.size)
                    .semantics(mergeDescendants = false) {},
                config = config,
            )
        }
    }
}
