/*
 * Shows the postpone requests screen by switching on the status of the view model's requestsState
 * flow. Idle shows a progress indicator, Failed shows an error dialog whose button retries, and
 * Succeeded shows a pull-to-refresh list of request cards or an empty message. Any other status
 * draws nothing. Retry and pull-to-refresh both call getPostponeRequests on the same model.
 */
package app.postpone.ui

import app.ui.toUiError
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.entity.RequestsResponseEntity
import resource.Resource
import resource.ResourceStatus
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.postpone.base.viewmodel.PostponeRequestsViewModel
import app.ui.widget.ErrorDialog
import app.ui.widget.MessageList
import app.ui.widget.StateIndicator
import app.ui.widget.showErrorDialog
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun postponeScreen(
    onBack: (() -> Unit)? = null,
    model: PostponeRequestsViewModel = viewModel(),
) {
    // collectAsState subscribes while this composable is in composition, and each new value
    // recomposes the when below.
    val responseEntity = model.requestsState.collectAsState().value
    when (responseEntity.state) {
        ResourceStatus.Idle -> {
            StateIndicator(
                Modifier
                    .fillMaxWidth()
                    .padding(32.dp))
        }

        is ResourceStatus.Failed -> {
            val cxt = LocalContext.current
            // The text falls back to the generic error string when there is no exception or when
            // the mapped UI error has a null message.
            var textInfo = stringResource(R.string.general_error)
            val retry = stringResource(R.string.retry)
            responseEntity.exception?.let {
                cxt.toUiError(it).message?.let {
                    textInfo = it
                }
            }
            // The retry button reloads through model.getPostponeRequests().
            ErrorDialog(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 32.dp),
                message = textInfo,
                buttonTitle = retry
            ) { model.getPostponeRequests() }
        }
        is ResourceStatus.Succeeded -> {
            // rememberSwipeRefreshState keeps one state object across recompositions of this
            // branch, with its refreshing flag taken from comparing the status with Loading.
            val progressState = rememberSwipeRefreshState(responseEntity.state == ResourceStatus.Loading)
            // onBack is passed on as each card's onClick, so tapping a card selects it in the
            // model and then runs onBack.
            PostponeListContent(progressState, responseEntity, onBack, model)
        }
        else -> {}
    }
}

@Composable
private fun PostponeListContent(
    state: SwipeRefreshState,
    responseEntity: Resource<RequestsResponseEntity>,
    onBack: (() -> Unit)? = null,
    model: PostponeRequestsViewModel
) {
    SwipeRefresh(
        state = state,
        onRefresh = { model.getPostponeRequests() },
        indicator = PostponeComposables.state
    ) {
        // A null data, a null requests list and an empty list all show the empty message, which
        // stays inside SwipeRefresh so the user can still pull to reload.
        val requests = responseEntity.data?.requests
        if (requests != null && requests.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // No model is passed here, so each card gets the model from its own viewModel()
                // default rather than the model given to this function.
                items(requests) { request ->
                    postponeRequestCard(onBack, request)
                }
            }
        } else {
            MessageList(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 32.dp),
                stringResource(R.string.requests_postpone_empty_message)
            )
        }
    }
}
