/*
 * Shows the request history screen. On first composition it asks the view model to load requests.
 * It then renders from the collected history state: a spinner while loading, a scrolling list or
 * an empty-state message on success, and an error dialog with retry on failure.
 */
package app.request.detail

import app.ui.toUiError
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewModelScope
import app.ui.widget.MessageList
import app.ui.widget.StateIndicator
import app.ui.widget.showErrorDialog
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.history.base.viewmodel.HistoryRequestsViewModel
import kotlinx.coroutines.launch
import requests.history.coroutine.getRequests
import resource.ResourceStatus

@Composable
fun HistoryRequestsWidget(onBack: (() -> Unit)? = null, model: HistoryRequestsViewModel = viewModel()) {
    // Reading value here makes the composable recompose each time the view model publishes a new
    // history state.
    val historyRequestState = model.historyState.collectAsState().value
    // This is recomputed on every recomposition, so the general error text stays as the fallback
    // unless the Failed branch finds a more specific message.
    var message = stringResource(R.string.general_error)
    // Keyed on Unit, the effect runs once when the widget enters composition, not on each
    // recomposition. The load is launched in the view model's scope, so it is not tied to the
    // effect's own coroutine.
    LaunchedEffect(Unit) {
        model.viewModelScope.launch {
            model.getRequests(this)
        }
    }
    when (historyRequestState.state) {
        ResourceStatus.Loading -> {
            StateIndicator(Modifier.fillMaxSize().padding(16.dp))
        }

        is ResourceStatus.Succeeded -> {
            val requestResponse = historyRequestState.data
            // A null response, a null list and an empty list all fall through to the empty-state
            // message.
            if (requestResponse?.requests != null && requestResponse.requests!!.isNotEmpty()) {
                LazyColumn {
                    items(requestResponse.requests!!) { requestItem ->
                        HistoryRequestDetails(onBack, requestItem)
                    }
                }
            } else {
                MessageList(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                    message = stringResource(R.string.history_requests_empty_message)
                )
            }
        }

        is ResourceStatus.Failed -> {
            val context = LocalContext.current
            val buttonTitle = stringResource(R.string.retry)
            // The fallback is replaced only when there is an exception and its mapped UI error
            // carries a non-null message.
            historyRequestState.exception?.let { resourceException ->
                toUiError(context, resourceException).message?.let {
                    message = it
                }
            }
            showErrorDialog(
                modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                message = message,
                buttonTitle = buttonTitle,
                onClick = {
                    model.viewModelScope.launch {
                        // Retry repeats the initial load through the view model's scope rather
                        // than a composition-bound scope.
                        model.getRequests(this)
                    }
                }
            )
        }

        else -> {}
    }
}
