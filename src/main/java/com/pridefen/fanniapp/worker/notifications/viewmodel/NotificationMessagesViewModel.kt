/*
 * Loads notification messages page by page. reload launches a GetNotificationsJob in
 * viewModelScope and keeps every job it starts in pendingJobs. With hasChanged, reload first
 * cancels those jobs, resets paging to page 1 and sets Loading while keeping the rows already
 * shown, so fetching starts over.
 */
package com.pridefen.fanniapp.worker.notifications.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.notification.NotificationDetailsEntity
import app.notifications.NotificationMessagesUseCase
import app.notifications.NotificationsUseCase
import app.notifications2.GetNotificationsJob
import com.pridefen.fanniapp.data.notifications.model.NotificationModel
import resource.Resource
import resource.ResourceStatus

@HiltViewModel
class NotificationMessagesViewModel @Inject constructor(
    val notificationUseCase: NotificationsUseCase,
    val notificationStore: NotificationMessagesUseCase,
) : ViewModel() {

    // Starts Loading (there is no separate initial state) so the first reload() passes its check.
    val uiState = MutableStateFlow(Resource<List<NotificationModel>>(ResourceStatus.Loading))
    val pagingState = MutableStateFlow(Resource<NotificationDetailsEntity>(ResourceStatus.Initial))

    val pendingJobs = arrayListOf<Job>()
    var page = 1
    var lastQuery: String? = null
    var reachedLastPage = false

    fun reload(hasChanged: Boolean = false) {
        val jobs = pendingJobs
        val uiState = uiState
        if (hasChanged) {
            // Cancelled jobs are not removed, so pendingJobs keeps growing across reloads.
            jobs.forEach { it.cancel() }
            reachedLastPage = false
            page = 1
            uiState.value =
                Resource(state = ResourceStatus.Loading, data = uiState.value.data)
        }
        // After hasChanged the state was just set to Loading, so a job always starts. Otherwise
        // one starts only while reachedLastPage is false and the state is neither Idle nor
        // Refreshing. For example, reload() with reachedLastPage true does nothing.
        if ((hasChanged || !reachedLastPage) &&
            uiState.value.state != ResourceStatus.Idle &&
            uiState.value.state != ResourceStatus.Refreshing
        ) {
            jobs.add(viewModelScope.launch {
                // The job sets uiState from each page it fetches.
                GetNotificationsJob(this@NotificationMessagesViewModel).run()
            })
        }
    }

}
