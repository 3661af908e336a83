/*
 * Gives the swipe-to-refresh indicator for the request list, here imported as Card, drawn with the
 * given state and elevation on the theme's background color.
 */
package app.requests.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator as Card
import com.google.accompanist.swiperefresh.SwipeRefreshState as CardState
import app.support2.colorsState

internal object RequestStateComposables {

    val requestStateContent: @Composable (CardState, Dp) -> Unit = { state, elevation ->
        Card(state, elevation, backgroundColor = colorResource(colorsState.current.background))
    }
}
