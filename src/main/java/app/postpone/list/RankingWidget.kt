/*
 * Shows the workers' ranking as a list that follows the view model's ranking state. The first
 * composition starts a load. The screen then switches on the resource status: a spinner while
 * loading, an error dialog with a retry on failure, and on success either an empty-list message or
 * one WorkerDetails row per entry. The label goes unchanged to every row.
 */
package app.postpone.list

import app.ui.toUiError
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import resource.ResourceStatus
import app.ui.widget.ErrorDialog
import app.ui.widget.MessageList
import app.ui.widget.Spinner
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.ranking.viewmodel.RankingViewModel

@Composable
fun RankingWidget(
    label: String,
    viewModel: RankingViewModel = viewModel()
) {
    // Each new value emitted by rankingState recomposes this function, so the when below always
    // reflects the latest load.
    val rankingUiState by viewModel.rankingState.collectAsState()
    val unknownErrorMessage = stringResource(id = R.string.general_error)

    // Carga los datos la primera vez que el composable entra en composición
    LaunchedEffect(Unit) { viewModel.getUsersRanking() }

    // Any status not handled here falls to the else branch and draws nothing.
    when (rankingUiState.state) {
        ResourceStatus.Loading -> {
            Spinner(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )
        }

        is ResourceStatus.Failed -> {
            // The context is read inside the failure branch only because toUiError needs it to
            // turn the exception into display text.
            val context = LocalContext.current
            val retryLabel = stringResource(id = R.string.retry)
            // When exception is null the whole let expression is null, so the general_error string
            // is shown. The retry button simply calls the same load again.
            ErrorDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 32.dp),
                message = rankingUiState.exception?.let { toUiError(context, it).message }
                    ?: unknownErrorMessage,
                buttonTitle = retryLabel,
                onClick = { viewModel.getUsersRanking() }
            )
        }

        is ResourceStatus.Succeeded -> {
            val rankingList = rankingUiState.data
            // A null list and an empty list are treated alike and both show ranking_empty_message.
            if (rankingList.isNullOrEmpty()) {
                MessageList(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp),
                    stringResource(id = R.string.ranking_empty_message)
                )
            } else {
                LazyColumn {
                    // The same label reaches every row, where it is compared with each worker's
                    // username to pick the highlighted row.
                    items(rankingList) { workerDetails ->
                        WorkerDetails(workerDetails, label)
                    }
                }
            }
        }

        else -> {}
    }
}
