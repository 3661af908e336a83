/*
 * Renders the worker's requests screen from four view models. Six state composables run on every
 * composition, and a one-time effect starts the account, update, request and postponed-request
 * loads. The collected requests state then picks what to draw: a loading indicator, an error
 * dialog with retry, or, once both feature states succeed, a pull-to-refresh area holding the list
 * or a status message. Every retry and refresh calls getRequests with the userId from the current
 * composition.
 */
package app.requests.ui

import app.ui.toUiError
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import com.pridefen.fanniapp.worker.requests.postpone.base.viewmodel.PostponeRequestsViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import resource.ResourceStatus
import app.ui.widget.ErrorDialog
import app.ui.widget.LoadingIndicator
import app.ui.widget.MessageText

@Composable
fun RequestsWidget(
    onRetry: (() -> Unit)? = null,
    onSelect: ((String) -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onDetail: (() -> Unit)? = null,
    model: RequestsViewModel = viewModel(),
    postponeModel: PostponeRequestsViewModel = viewModel(),
    userModel: UserViewModel = viewModel(),
    homeModel: HomeViewModel = viewModel(),
) {
    // The cast throws if the widget is hosted in any context other than HomeActivity, so it can
    // only be placed there.
    val activity = LocalContext.current as HomeActivity

    // With no user loaded yet, both userId and isBusy below are null.
    val user = userModel.user.value
    val userId = user?.id

    ApplyRequestState()
    CancelPostponeState()
    CancelRequestState()
    PostponeState()
    BusyUserStatusState()
    DoneRequestState()

    // Keyed on Unit, this runs once when the widget enters composition, not on recomposition. The
    // userId it uses is the one read in that first composition; the user and the worker's details
    // it starts loading (Apply needs them) mark the later loads.
    LaunchedEffect(Unit) {
        userModel.loadAccount()
        model.observeRequestUpdates()
        model.getRequests(userId)
        postponeModel.getPostponeRequests()
    }

    // Each collectAsState subscription recomposes the widget when its flow emits, which is how the
    // screen follows reload results and feature changes.
    val requestsResource = model.requestsState.collectAsState().value
    val cancelRequestResource = model.cancelFeatureState.collectAsState().value
    val postponeRequestResource = model.callFeatureState.collectAsState().value

    val generalErrorMessage = stringResource(R.string.general_error)

    val isBusy = user?.isBusy

    // Loading is matched by equality, Failed and Succeeded by type; any other status, Idle
    // included, falls to the empty else branch and draws nothing.
    when (requestsResource.state) {
        ResourceStatus.Loading -> {
            LoadingIndicator(modifier = Modifier.fillMaxSize().padding(32.dp))
        }

        is ResourceStatus.Failed -> {
            val context = LocalContext.current
            val retryText = stringResource(R.string.retry)

            // Prefer the message derived from the failure, fall back to the generic one.
            var errorMessage = generalErrorMessage
            val exception = requestsResource.exception
            if (exception != null) {
                val message = toUiError(context, exception).message
                if (message != null) {
                    errorMessage = message
                }
            }

            // Retry reloads through the view model directly; the onRetry parameter is only handed
            // to the list content.
            ErrorDialog(
                modifier = Modifier.fillMaxSize().padding(vertical = 32.dp),
                message = errorMessage,
                buttonTitle = retryText,
                onClick = {
                    model.getRequests(userId)
                }
            )
        }

        is ResourceStatus.Succeeded -> {

            // The list appears only once the feature flags are read (the cancel flag, and the call
            // flag, which is read after the chat flag). Until then this branch draws nothing.
            if (postponeRequestResource.state == ResourceStatus.Succeeded && cancelRequestResource.state == ResourceStatus.Succeeded) {

                // Inside this branch the status is Succeeded, so the flag given to
                // rememberSwipeRefreshState is false, and remember keeps that first value across
                // recompositions.
                SwipeRefresh(
                    state = rememberSwipeRefreshState(requestsResource.state == ResourceStatus.Idle),
                    onRefresh = {
                        model.getRequests(userId)
                    },
                    indicator = { state, trigger ->
                        SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
                    }
                ) {
                    val data = requestsResource.data
                    // Null data, a null list or an empty list skip the LazyColumn and fall through
                    // to the status checks in order: busy, then available and ready, then
                    // unavailable.
                    if (data?.requests != null && data.requests!!.isNotEmpty()) {
                        LazyColumn(
                            content = RequestListLazyContent(
                                requestsResource,
                                onRetry = onRetry,
                                onSelect = onSelect,
                                onCancel = onCancel,
                                onDetail = onDetail
                            )
                        )
                    } else if (isBusy == true) {
                        // Needs isBusy to be exactly true; a null isBusy from a missing user
                        // counts as not busy.
                        BusyStatusText()
                    } else if (homeModel.isAvailable.value && activity.isReady()) {
                        // Reached only when the model reports available and the activity is ready;
                        // && skips isReady when isAvailable is false.
                        MessageText(
                            modifier = Modifier.fillMaxSize().padding(vertical = 32.dp),
                            message = stringResource(R.string.requests_empty_message)
                        )
                    } else {
                        // Shown for an empty list when the user is not busy and either
                        // availability check fails.
                        UnavailableStatusText()
                    }
                }
            }
        }

        else -> {
        }
    }
}
