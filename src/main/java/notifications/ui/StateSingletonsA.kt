/*
 * Supplies a swipe-to-refresh indicator lambda whose content color is the current color scheme's
 * primary color.
 */
package notifications.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import app.support2.ProviderHolder
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

object StateSingletonsA {
    /**
     * The state and trigger distance come from the caller and pass straight through to
     * SwipeRefreshIndicator, so this fits an indicator slot with that signature.
     */
    val refreshIndicator : @Composable (SwipeRefreshState, Dp) -> kotlin.Unit = { 
        state: SwipeRefreshState, refreshTrigger: Dp ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTrigger,
            contentColor = colorResource(ProviderHolder.colorScheme.current.primaryColor())
        )
    }
}
