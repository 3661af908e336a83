/*
 * Exposes the arc progress indicator as a composable lambda value taking a CardState and a Dp.
 */
package app.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

val arcContent: @Composable (CardState, Dp) -> Unit = { s, trigger ->
    ArcProgressIndicator(s, trigger)
}
