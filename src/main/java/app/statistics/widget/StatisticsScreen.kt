/*
 * Shows a worker's statistics by switching on the resource status held in the view model's state.
 * Idle shows a state indicator, success shows a scrolling list of statistic cards, and failure
 * shows an error dialog whose retry asks the view model to load again. The state is collected as
 * Compose state, so each new emission recomposes the screen with the matching branch.
 */
package app.statistics.widget

import app.ui.toUiError
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.entity2.StatisticsResponseEntity
import app.statistics.reviews.StatisticsLoadCoroutine
import app.ui.widget.StateIndicator
import app.ui.widget.showErrorDialog
import util.formatAmount
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.statistics.viewmodel.StatisticsViewModel
import kotlinx.coroutines.launch
import resource.ResourceStatus

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
internal fun StatisticsScreen( model : StatisticsViewModel = viewModel() ){
    val state by model.state.collectAsState()
    // Resolved during composition, before the branch is chosen, so the Failed branch has a
    // fallback message when no exception is present.
    val unknownError = stringResource(id = R.string.general_error)
    // Any status other than Idle, Succeeded or Failed falls to the empty else branch and draws
    // nothing.
    when(state.state){
        ResourceStatus.Idle->{
            StateIndicator(Modifier.fillMaxSize().padding(16.dp))
        }
        is ResourceStatus.Succeeded->{
            // The cast is to a nullable type, so a missing payload still renders the list. Fields
            // without an elvis default are interpolated as they are, while the completed count and
            // tickets fall back to 0.
            val statistics = state.data as StatisticsResponseEntity?
            LazyColumn(modifier = Modifier
                .fillMaxSize()){
                item {
                    // Credits go through formatAmount only when present.
                    StatisticCard(
                        iconID = R.drawable.ic_credit,
                        titleID = R.string.statistics_credit_title,
                        statistics = "${statistics?.credits?.let { formatAmount(it) }}"
                    )
                }
                item {
                    StatisticCard(
                        iconID = R.drawable.ic_income,
                        titleID = R.string.statistics_income_title,
                        statistics = "${statistics?.let { formatAmount(it.totalWorkerWage) }}"
                    )
                }
                item {
                    // Completed counts both finished and in-review requests, each defaulting to 0;
                    // for example, 5 complete plus 2 in review shows "7".
                    StatisticCard(
                        iconID = R.drawable.ic_completed_requests,
                        titleID = R.string.statistics_completed_requests_title,
                        statistics = "${(statistics?.requestsCounts?.completeRequests ?: 0) + (statistics?.requestsCounts?.reviewRequests ?: 0)}"
                    )
                }
                item {
                    StatisticCard(
                        iconID = R.drawable.ic_canceled_requests,
                        titleID = R.string.statistics_canceled_requests_title,
                        statistics = "${statistics?.requestsCounts?.cancelledRequests}"
                    )
                }
                item {
                    StatisticCard(
                        iconID = R.drawable.ic_postponed_requests,
                        titleID = R.string.statistics_postponed_requests_title,
                        statistics = "${statistics?.requestsCounts?.postponedRequests}"
                    )
                }

                item {
                    StatisticCard(
                        iconID = R.drawable.ic_active_requests,
                        titleID = R.string.statistics_active_requests_title,
                        statistics = "${statistics?.requestsCounts?.inProgressRequests}"
                    )
                }

                item {
                    StatisticCard(
                        iconID = R.drawable.ic_problems_my_requests,
                        titleID = R.string.statistics_tickets_my_requests_title,
                        statistics = "${statistics?.tickets ?: 0}"
                    )
                }
            }
        }

        is ResourceStatus.Failed->{
            val context = LocalContext.current
            val text  = stringResource(id = R.string.retry)
            // The exception is mapped to a UI error using the current context. If there is no
            // exception, or its message is null, the general error string is used.
            val message = state.exception?.let { toUiError(context,it).message } ?: unknownError
            showErrorDialog(Modifier.fillMaxWidth().padding(vertical = 32.dp),message,text) {
                // Retry reloads through the view model; the dialog stays while the status remains
                // Failed and leaves once a new status is emitted.
                model.loadStatistics()
            }
        }

        else->{}
    }
}
