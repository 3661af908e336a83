package app.notifications2

import app.notification.NotificationDetailsEntity
import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationMessagesViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class NotificationDetailsLoader(
    private val model: NotificationMessagesViewModel
) {
    /**
     * The id is the message the list's item set (lastQuery); it is read once, so a change during
     * collection is not seen. The catch step only covers
     * upstream errors: a failed fetch becomes a Failed state instead of an exception from load.
     */
    suspend fun load() {
        val id = model.lastQuery.orEmpty()
        model.notificationStore.repository
            .fetchDetails(id)
            .onStart { LoadingStateUpdater(model).update() }
            .catch { DetailsErrorHandler(model).handle(it) }
            .collect(DetailsCollector(model))
    }

    class LoadingStateUpdater(
        private val model: NotificationMessagesViewModel
    ) {
        fun update() {
            model.pagingState.value = Resource(state = ResourceStatus.Idle)
        }
    }

    class DetailsErrorHandler(
        private val model: NotificationMessagesViewModel
    ) {
        fun handle(error: Throwable) {
            model.pagingState.value = Resource(state = ResourceStatus.Failed, exception = error)
        }
    }

    class DetailsCollector(
        private val model: NotificationMessagesViewModel
    ) : FlowCollector<NotificationDetailsEntity> {
        /**
         * Each emitted entity overwrites pagingState with Succeeded, so only the latest value is
         * kept.
         */
        override suspend fun emit(value: NotificationDetailsEntity) {
            model.pagingState.value = Resource(
                state = ResourceStatus.Succeeded,
                data = value
            )
        }
    }
}
