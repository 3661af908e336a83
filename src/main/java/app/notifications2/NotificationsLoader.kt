/*
 * Fetches the current page of notifications into the view model's uiState and then advances the
 * page counter. load passes model.page and a fixed type string to the repository flow: onStart
 * sets a loading state, catch records a failure, and the collector replaces or appends the list.
 * All three read and write model.uiState, so a Loading state set before load decides whether
 * results replace the list.
 */
package app.notifications2

import app.notification.NotificationEntity
import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationsViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class NotificationsLoader(
    private val model: NotificationsViewModel
) {
    suspend fun load() {
        model.notificationUseCase.repository
            .fetchPage(model.page, "motivations,punishments")
            .onStart { LoadingStateMarker(model).mark() }
            .catch { NotificationsErrorHandler(model).handle(it) }
            .cancellable()
            .collect(NotificationsListCollector(model))
    }

    class LoadingStateMarker(
        private val model: NotificationsViewModel
    ) {
        fun mark() {
            val state = model.uiState
            if (state.value.data == null) {
                // With no data yet there is nothing to keep, so the state starts empty as Idle.
                state.value = Resource(ResourceStatus.Idle)
            } else if (state.value.state != ResourceStatus.Loading) {
                // Shown data stays visible under Refreshing; a Loading state is left as is so the
                // collector still replaces the list.
                state.value = Resource(ResourceStatus.Refreshing, state.value.data)
            }
        }
    }

    class NotificationsErrorHandler(
        private val model: NotificationsViewModel
    ) {
        fun handle(error: Throwable) {
            val state = model.uiState
            // A failed later page leaves the shown list in place.
            if (state.value.data == null || model.page == 1) {
                state.value = Resource(ResourceStatus.Failed, null, exception = error)
            }
        }
    }

    class NotificationsListCollector(
        private val model: NotificationsViewModel
    ) : FlowCollector<List<NotificationEntity>> {
        override suspend fun emit(value: List<NotificationEntity>) {
            val state = model.uiState
            // A reload replaces the list; any other load appends the new page.
            if (state.value.state == ResourceStatus.Loading) {
                state.value = Resource(ResourceStatus.Succeeded, value)
            } else {
                val previous = state.value.data ?: emptyList()
                state.value = Resource(ResourceStatus.Succeeded, previous + value)
            }

            // Example: page 3 emits an empty list, so page becomes 4 and reachedLastPage is true.
            model.page++
            model.reachedLastPage = value.isEmpty()
        }
    }
}
