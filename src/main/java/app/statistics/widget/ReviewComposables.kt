/*
 * Supplies the pull-to-refresh indicator for the reviews list: an accompanist
 * SwipeRefreshIndicator drawn on the theme's primary color.
 */
package app.statistics.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator as ProgressCard
import com.google.accompanist.swiperefresh.SwipeRefreshState as CardState
import app.support2.AppTheme

object ReviewComposables {
    /**
     * Its shape matches SwipeRefresh's indicator slot, and the Dp argument goes to the indicator
     * as its second positional parameter.
     */
    val reviewHeader = @Composable { cardState: CardState, elevation: Dp ->
        ProgressCard(
            cardState,
            elevation,
            backgroundColor = colorResource(AppTheme.colors.primary)
        )
    }
}
