/*
 * Draws one tab's label, cut to a single line with an ellipsis. Only on the tab with index 1, and
 * only while the count is above zero, a square badge with the count follows. The count is a shared
 * MutableState that the tab screen updates from loaded requests; reading its value inside invoke
 * makes the badge appear, change or vanish on recomposition as the count moves.
 */
package app.requests.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.support2.AppTheme
import app.support2.ProviderHolder

class RequestTabContent(
    val label: String,
    val badgeCount: MutableState<Int>,
    val tabIndex: Int,
) {
    @Composable
    operator fun invoke() {
        Row {
            Text(
                text = label,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typographyState.current.subBody,
            )
            // the badge is only shown on the second tab
            if (badgeCount.value > 0 && tabIndex == 1) {
                // 4 dp gap between the label and the badge, present only with the badge.
                Spacer(
                    modifier = Modifier.size(4.dp),
                )
                // Fixed 40 dp square with the count centred, so a count of 3 shows as "3" in the
                // on-badge colour over the badge colour.
                Box(
                    modifier =
                        Modifier
                            .size(40.dp)
                            .background(colorResource(id = ProviderHolder.localColors.current.badge)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = badgeCount.value.toString(),
                        color = colorResource(id = ProviderHolder.localColors.current.onBadge),
                        style = AppTheme.typographyState.current.subtitle1,
                    )
                }
            }
        }
    }
}
