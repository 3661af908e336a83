/*
 * Holds one shared indicator lambda for SwipeRefresh, so every caller gets the same indicator
 * look.
 */
package app.postpone.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import app.theme.LocalAppColors
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object PostponeComposables {
    /**
     * The Dp argument becomes refreshTriggerDistance, not a size, and the tint comes from the
     * theme's stable colour.
     */
    val state : @Composable (SwipeRefreshState, Dp) -> Unit = { state, radius ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = radius,
            contentColor = colorResource(LocalAppColors.current.stable)
        )
    }
}
