/*
 * Loads notifications page by page. reload resets paging when hasChanged is set, then decides
 * whether to call load. load launches a NotificationsLoader in viewModelScope and records the job
 * in jobs, so a later reset can cancel it.
 */
package com.pridefen.fanniapp.worker.notifications.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.notification.NotificationEntity
import app.notifications.NotificationsUseCase
import app.notifications2.NotificationsLoader
import resource.Resource
import resource.ResourceStatus

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    val notificationUseCase: NotificationsUseCase,
) : ViewModel() {

    val uiState = MutableStateFlow(Resource<List<NotificationEntity>>(ResourceStatus.Initial))

    val jobs = arrayListOf<Job>()
    var page = 1
    var reachedLastPage: Boolean = false

    fun reload(hasChanged: Boolean = false) {
        val jobs = jobs
        val uiState = uiState
        if (hasChanged) {
            // Cancelled jobs stay in the list, and each reset cancels them all again.
            jobs.forEach { it.cancel() }
            reachedLastPage = false
            page = 1
            uiState.value =
                Resource(state = ResourceStatus.Loading, data = uiState.value.data)
        }
        // With hasChanged the state is now Loading, so load always runs. Otherwise it runs only
        // before the last page and while the state is not Idle or Refreshing.
        if ((hasChanged || !reachedLastPage) &&
            uiState.value.state != ResourceStatus.Idle &&
            uiState.value.state != ResourceStatus.Refreshing
        ) {
            load()
        }
    }

    /** Fetches the next page (the first on entering the screen, or again after a failure). */
    fun load() {
        // Calling load directly skips reload's checks, so it starts a fetch even after the last
        // page or while another job is running.
        jobs.add(viewModelScope.launch { NotificationsLoader(this@NotificationsViewModel).load() })
    }
}
