/*
 * Fetches one page of "messages" notifications through the view model's repository and folds the
 * results into the view model's uiState. Before collection, ClearErrorState prepares the state;
 * SetErrorState handles a thrown error; NotificationsCollector handles each emitted list. All
 * three read and write the shared uiState, and the collector also advances page and sets
 * reachedLastPage. The page number is read when run is called, so each run after a successful
 * emission asks for the next page.
 */
package app.notifications2

import com.pridefen.fanniapp.data.notifications.model.NotificationModel
import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationMessagesViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class GetNotificationsJob(
    private val viewModel: NotificationMessagesViewModel,
) {
    /**
     * The flow is built and collected in one call, so run suspends until fetchMessages completes
     * or fails; the catch block keeps an upstream error from reaching the caller.
     */
    suspend fun run() =
        viewModel
            .notificationUseCase
            .repository
            .fetchMessages(
                viewModel
                    .page,
                "messages",
            ).onStart {
                ClearErrorState(viewModel).invoke()
            }.catch {
                SetErrorState(viewModel).invoke(it)
            }.cancellable()
            .collect(NotificationsCollector(viewModel))

    private class SetErrorState(
        private val viewModel: NotificationMessagesViewModel,
    ) {
        suspend fun invoke(error: Throwable) {
            viewModel.uiState.let {
                // A failure replaces the state only when nothing has been shown yet or when page 1
                // failed. For example, if page 3 fails while 40 items are shown, the list and its
                // current state are left unchanged.
                if (it.value.data == null || viewModel.page == 1) {
                    it.value =
                        Resource(
                            state = ResourceStatus.Failed,
                            exception = error,
                        )
                }
            }
        }
    }

    private class NotificationsCollector(
        private val viewModel: NotificationMessagesViewModel,
    ) : FlowCollector<List<NotificationModel>> {
        override suspend fun emit(value: List<NotificationModel>) {
            viewModel.uiState.let {
                // While loading, the new page replaces the data; otherwise it is appended
                if (it.value.state == ResourceStatus.Loading) {
                    it.value =
                        Resource(
                            state = ResourceStatus.Succeeded,
                            data = value,
                        )
                } else {
                    // Null data counts as empty. For example, 20 shown items plus 10 new ones give
                    // 30 items with state Succeeded.
                    val values = it.value.data ?: listOf()
                    it.value =
                        Resource(
                            state = ResourceStatus.Succeeded,
                            data = values + value,
                        )
                }
                // The page advances on every emission, including an empty one, and an empty list
                // marks the last page as reached.
                viewModel.let { vm ->
                    vm.page++
                    vm.reachedLastPage = value.isEmpty()
                }
            }
        }
    }

    private class ClearErrorState(
        private val viewModel: NotificationMessagesViewModel,
    ) {
        suspend fun invoke() {
            // With no data, the state resets to Idle and any old error is dropped. With data, it
            // becomes Refreshing and keeps the list. A Loading state is left as it is, so the
            // collector will replace the data when it arrives.
            viewModel.uiState.let { state ->
                if (state.value.data == null) {
                    state.value =
                        Resource(
                            state = ResourceStatus.Idle,
                        )
                } else if (state.value.state != ResourceStatus.Loading) {
                    state.value =
                        Resource(
                            state = ResourceStatus.Refreshing,
                            data = state.value.data,
                        )
                }
            }
        }
    }
}
