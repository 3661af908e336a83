/*
 * Shows the notification messages the view model has paged in so far; both pull-to-refresh and
 * paging go through its reload method.
 */
package notifications.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.notification.NotificationEntity
import app.ui.widget.LoadingState
import app.ui.widget.StateIndicator
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationMessagesViewModel
import resource.ResourceStatus

/**
 * The messages tab: the pages loaded so far, the next page fetched when the last row shows, and a
 * pull to refresh. Tapping a message with a reference keeps its id in the view model and calls
 * [onBack], which opens its details.
 */
@Composable
fun NotificationMessagesScreen(
    onBack: (() -> Unit)? = null,
    model: NotificationMessagesViewModel = viewModel()
) {
    // Read again on every uiState emission, which recomposes the screen.
    val uiState = model.uiState.collectAsState().value
    val messages = uiState.data.orEmpty()
    // The spinner shows only while Loading with rows already on screen, so a first load with no
    // rows shows no refresh spinner; a pull calls reload(true).
    SwipeRefresh(
        state = rememberSwipeRefreshState(uiState.state == ResourceStatus.Loading && messages.isNotEmpty()),
        onRefresh = { model.reload(true) },
        indicator = StateSingletonsB.refreshIndicator
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize().padding(bottom = 48.dp)) {
            // One slot more than the messages: with 10 messages there are 11 slots, and slot 10
            // shows the load-more indicator only while Refreshing.
            items(messages.size + 1) { i ->
                if (i < messages.size) {
                    val item = messages[i]
                    // The last row's effect runs once when that row first composes and asks for
                    // the next page; when a page arrives the last index moves, so the new last row
                    // launches its own request.
                    if (i == messages.size - 1) {
                        LaunchedEffect(Unit) { model.reload() }
                    }
                    Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                        // Each message is rebuilt as a NotificationEntity; a tap is handled
                        // through onBack and the view model passed in.
                        NotificationItem(
                            notificationEntity = NotificationEntity(
                                item.id, item.title, item.createdAt, item.type, item.referenceId, item.clickable
                            ),
                            onReplayClick = onBack,
                            messagesViewModel = model
                        )
                    }
                } else if (uiState.state == ResourceStatus.Refreshing) {
                    StateIndicator(modifier = Modifier.fillMaxWidth(), state = LoadingState.LOAD_MORE)
                }
            }
        }
    }
}
