/*
 * Renders a full-width card with three stats from the user view model: credits, total requests and
 * rate. Each value is read through a chain of nullable fields and shown as a dash placeholder when
 * any link is null. StatRow draws one title-over-value cell. Only the credits cell accepts clicks,
 * and those go to the optional callback.
 */
package app.home.nav

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support2.AppTheme
import util.toFormattedString as toDisplayString
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel

@Composable
fun UserStatsSection(
    onCreditsClick: (() -> Unit)? = null,
    model: UserViewModel = viewModel(),
) {
    // Any null level in this chain, from the statistics value down to each field, leaves the
    // matching local null.
    val stats = model.statistics.value?.data
    val rate = stats?.rateStats?.rate
    val total = stats?.requestsCounts?.totalRequests
    // Only credits go through the aliased formatter; requests and rate below are shown with plain
    // toString.
    val credits = stats?.credits?.toDisplayString()

    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
        shape = RoundedCornerShape(0.dp),
        backgroundColor = colorResource(AppTheme.colors.cardBackground),
        elevation = 0.dp,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // SpaceEvenly spreads the three cells across the row with equal gaps between them and
            // at both ends.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // Credits stat is clickable without a ripple indication
                StatRow(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onCreditsClick?.invoke() },
                    title = stringResource(R.string.credits_title),
                    value = credits ?: "----",
                )

                // A null total, from missing stats or a missing requestsCounts, shows the same
                // "----" placeholder as the other cells.
                StatRow(
                    title = stringResource(R.string.requests_title),
                    value = total?.toString() ?: "----",
                )

                StatRow(
                    title = stringResource(R.string.rate_title),
                    value = rate?.toString() ?: "----",
                )
            }
        }
    }

}

/**
 * The modifier is applied to the outer Column, so a clickable modifier makes both the title and
 * the value one tap target.
 */
@Composable
fun StatRow(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
) {
    Column(modifier = modifier) {
        Text(
            title,
            color = colorResource(AppTheme.colors.secondaryText),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
        )
        // Fixed 4dp gap between the title and the value.
        Spacer(Modifier.height(4.dp))
        Text(
            value,
            color = colorResource(AppTheme.colors.secondaryText),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.subtitle1,
        )
    }
}
