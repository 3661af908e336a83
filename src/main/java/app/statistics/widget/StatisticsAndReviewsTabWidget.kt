/*
 * Shows a two-tab header over either the statistics screen or the reviews widget. Tab index 0 is
 * statistics and index 1 is reviews. The selected index lives in remembered state that each tab's
 * TabSelectAction writes on click, and the body below reads it. Statistics are requested from the
 * model once when this widget enters composition.
 */
package app.statistics.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.statistics.viewmodel.StatisticsViewModel
import app.support2.AppTheme

@Composable
fun StatisticsAndReviewsTabWidget(
    model: StatisticsViewModel = viewModel(),
) {
    LaunchedEffect(Unit) {
        model.loadStatistics()
    }

    // Starts on the statistics tab. remember keeps the choice across recompositions, but it resets
    // to 0 if this widget leaves composition.
    val selectedTabIndex = remember { mutableStateOf(0) }

    Column(modifier = Modifier.fillMaxWidth()) {
        TabRow(selectedTabIndex = selectedTabIndex.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            backgroundColor = colorResource(AppTheme.colors.surface),
            contentColor = colorResource(AppTheme.colors.onSurface)) {
            // List order fixes the tab indexes: the check below treats 0 as statistics and
            // everything else as reviews.
            val tabs = listOf(
                stringResource(R.string.statistics_title),
                stringResource(R.string.reviews_title)
            )
            tabs.forEachIndexed { index, title ->
                Tab(selected = selectedTabIndex.value == index,
                    onClick = remember(selectedTabIndex, index) {
                        TabSelectAction(
                            index = index,
                            state = selectedTabIndex
                        )
                    },
                    text = {
                        Text(
                            text = title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.subBody
                        )
                    },
                    modifier = Modifier
                        .height(50.dp)
                        .padding(0.dp),
                    selectedContentColor = colorResource(AppTheme.colors.onSurface),
                    unselectedContentColor = colorResource(AppTheme.colors.onSurfaceInactive))
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Switching tabs removes one screen from composition and adds the other. Each switch back
        // to reviews runs ReviewsWidget's launch effect again and triggers a fresh refresh.
        if (selectedTabIndex.value == 0) StatisticsScreen()
        else ReviewsWidget()
    }
}
