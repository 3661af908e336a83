/*
 * Defines a swipe-to-refresh indicator lambda tinted with the current color scheme's primary
 * color.
 */
package notifications.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import app.support2.ProviderHolder
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

object StateSingletonsB {
    /**
     * The caller passes the refresh state and trigger distance, and they are forwarded unchanged;
     * only the color is chosen here, read again on every composition.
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
