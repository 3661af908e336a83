/*
 * Builds the weekly statistics panel of the home dashboard from a StatisticsResponseEntity.
 * WeekStats reads the entity's weeklyStats and shows a centered heading inside a vertically
 * scrolling column. It then emits one StatItem card for each statistic that is present, always in
 * the same order. StatItem is the shared row layout: an icon and title on the left and a bold
 * value on the right. Values arrive as numbers and are turned into display strings here, including
 * a percentage derived from two of the counts.
 */
package app.home.nav

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pridefen.fanniapp.worker.R
import app.entity2.StatisticsResponseEntity
import theme.LocalAppColors
import theme.LocalAppTypography
import util.toFormattedString

/**
 * Draws one full-width card with the title group taking the spare width, which pushes the value
 * text to the right edge; colors and text styles come from the app theme's composition locals.
 */
@Composable
fun StatItem(title: String, value: String, iconId: Int) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight makes this group measured after the value text, so a long title gets only
            // the width that is left and cannot push the value off the card.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon gets an empty content description, so it adds no text of its own for
                // accessibility services.
                Image(
                    painter = painterResource(id = iconId),
                    contentDescription = "",
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = title,
                    color = colorResource(LocalAppColors.current.textColor),
                    style = LocalAppTypography.current.body
                )
            }
            Text(
                text = value,
                color = colorResource(LocalAppColors.current.textColor),
                style = LocalAppTypography.current.body.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}

@Composable
fun WeekStats(statisticsResponseEntity: StatisticsResponseEntity) {
    // When weeklyStats is null every item below is skipped and only the heading remains.
    val weekStatsDto = statisticsResponseEntity.weeklyStats
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(R.string.home_dashboard_week_stats_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            color = colorResource(LocalAppColors.current.textColor),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.heading.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Each statistic is shown only when its field is non-null, so the number of cards depends
        // on the data.
        weekStatsDto?.totalWorkerWage?.let {
            // The wage is widened to Double, formatted by toFormattedString, and followed by a
            // space and the currency string.
            StatItem(
                stringResource(R.string.home_dashboard_total_wage_this_week_title),
                it.toDouble()
                    .toFormattedString() + " " + stringResource(R.string.currency),
                R.drawable.ic_dashboard_item,
            )
        }
        // The activity percentage is printed as it is, followed by a percent sign; for example, 85
        // shows as "85%".
        weekStatsDto?.activityPercentage?.let {
            StatItem(
                stringResource(R.string.home_dashboard_rate_this_week_title),
                "${it}%",
                R.drawable.ic_dashboard_item,
            )
        }
        weekStatsDto?.totalNumberOfDoneRequests?.let {
            StatItem(
                stringResource(R.string.home_dashboard_done_requests_this_week_title),
                it.toString(),
                R.drawable.ic_dashboard_item,
            )
        }
        weekStatsDto?.totalNumberOfActiveRequests?.let {
            StatItem(
                stringResource(R.string.home_dashboard_active_requests_this_week_title),
                it.toString(),
                R.drawable.ic_dashboard_item,
            )
        }
        // Both counts must be present. The shown value is applied divided by viewed, times 100,
        // cut down by toInt; for example, 2 applied out of 3 viewed gives 66.67 and shows "66%". A
        // viewed count of zero or less yields 0 instead of dividing by zero.
        weekStatsDto?.totalNumberOfRequestsAppliedTo?.let { applied ->
            weekStatsDto.totalNumberOfViewedRequests?.let { viewed ->
                val result = if (viewed <= 0) 0
                else (applied.toDouble() / viewed.toDouble()) * 100
                StatItem(
                    stringResource(R.string.home_dashboard_applied_requests_this_week_title),
                    "${result.toInt()}%",
                    R.drawable.ic_dashboard_item,
                )
            }
        }
        weekStatsDto?.totalNumberOfViewedRequests?.let {
            StatItem(
                stringResource(R.string.home_dashboard_viewed_requests_this_week_title),
                it.toString(),
                R.drawable.ic_dashboard_item,
            )
        }
        // Hours use the number's own toString, so no unit is appended.
        weekStatsDto?.totalAvailabilityWorkingHours?.let {
            StatItem(
                stringResource(R.string.home_dashboard_availability_working_hours_this_week_title),
                it.toString(),
                R.drawable.ic_dashboard_item,
            )
        }
    }
}
