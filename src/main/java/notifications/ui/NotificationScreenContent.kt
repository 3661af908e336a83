/*
 * Lays out a paged list of notifications. Each loaded entity becomes a NotificationItem row, and
 * one extra trailing slot shows a load-more indicator while the resource is refreshing. Rows near
 * the end of the loaded data call loadNextPage with the view model, so scrolling itself drives
 * paging.
 */
package notifications.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.notification.NotificationEntity
import app.ui.widget.LoadingState as LoadState
import app.ui.widget.StateIndicator
import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationsViewModel
import resource.Resource
import resource.ResourceStatus

/**
 * Each instance holds one fixed snapshot of the resource, so updated data needs a new instance.
 */
class NotificationScreenContent(
    private val messages: Resource<List<NotificationEntity>>,
    private val preloadDistance: Int,
    private val viewModel: NotificationsViewModel,
    private val onMotivationClick: (String) -> Unit,
    private val onPunishmentClick: (String) -> Unit
) {

    @Composable
    operator fun invoke() {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 48.dp)
        ) {
            // Null data becomes an empty list, which leaves only the trailing slot, so no row
            // starts a page load.
            val data = messages.data.orEmpty()
            items(data.size + 1) { i ->
                if (i < data.size) {

                    val item = data[i]

                    // The last preloadDistance rows of the loaded data start this effect when
                    // they enter composition. With a preloadDistance of 5 and 20 rows, that is
                    // rows 15 to 19.
                    if (i + preloadDistance >= data.size) {
                        // Keyed on Unit, the effect runs once each time the row enters composition
                        // and is cancelled when the row leaves. Scrolling a tail row out and back
                        // in calls loadNextPage again. A preloadDistance of zero or less never
                        // meets the condition.
                        LaunchedEffect(Unit) { loadNextPage(viewModel) }
                    }

                    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                        // key(item) ties the card's remembered state to the entity's equality
                        // rather than to its list position.
                        key(item) {
                            NotificationItem(
                                notificationEntity = item,
                                onMotivationClick = onMotivationClick,
                                onPunishmentClick = onPunishmentClick
                            )
                        }
                    }
                } else {
                    // Outside Refreshing the trailing slot composes nothing, so it takes no
                    // height.
                    if (messages.state == ResourceStatus.Refreshing) {
                        StateIndicator(
                            modifier = Modifier.fillMaxWidth(),
                            state = LoadState.LOAD_MORE
                        )
                    }
                }
            }
        }
    }

}
