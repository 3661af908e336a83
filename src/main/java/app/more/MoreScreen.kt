/*
 * Renders a top-aligned, start-aligned column with a header action button above the content drawn
 * by showGoldStarSection. The button's only effect is to call navigateBack on the passed
 * navigator.
 */
package app.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.goldstar.showGoldStarSection
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R
import j4.MediaNavigator

@Composable
fun MoreScreen(
    navController: MediaNavigator
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ActionButton(
            textRes = R.string.more_gold_star_title,
            iconRes = R.drawable.ic_gold_star,
            onClick = {
                navController.navigateBack()
            }
        )
        // Emitted after the button, so it appears beneath it in the column.
        showGoldStarSection()
    }
}
