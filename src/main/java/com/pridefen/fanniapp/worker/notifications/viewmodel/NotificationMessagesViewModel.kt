package com.pridefen.fanniapp.worker.notifications.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import notification.NotificationStore
import notification.NotificationUseCase
import resource.Resource
import resource.ResourceStatus

@HiltViewModel
class NotificationMessagesViewModel @Inject constructor(
    val notificationUseCase: NotificationUseCase,
    val notificationStore: NotificationStore,
) : ViewModel() {

    val uiState = MutableStateFlow(Resource<Any>(ResourceStatus.Idle))
    val pagingState = MutableStateFlow(Resource<Any>(ResourceStatus.Idle))

    /**
     * Jobs are kept so a forced reload can cancel them. Finished jobs are never removed from the
     * list.
     */
    val pendingJobs = arrayListOf<Job>()
    var page = 1
    var lastQuery: String? = null
    var hasMorePages = false

    /**
     * With hasChanged, running jobs are cancelled, paging restarts at page 1, and the state
     * becomes Loading while keeping the previous data.
     */
    fun reload(hasChanged: Boolean = false) {
        val jobs = pendingJobs
        val uiState = uiState
        if (hasChanged) {
            jobs.forEach { it.cancel() }
            hasMorePages = false
            page = 1
            uiState.value =
                Resource(state = ResourceStatus.Loading, data = uiState.value.data)
        }
        // Because Loading was just set, a forced reload always passes. Otherwise, Idle or
        // Refreshing blocks a new fetch.
        if ((hasChanged || !hasMorePages) &&
            uiState.value.state != ResourceStatus.Idle &&
            uiState.value.state != ResourceStatus.Refreshing
        ) {
            jobs.add(viewModelScope.launch {
                // Every emitted resource replaces uiState as it is.
                notificationUseCase.getNotifications()
                    .collectLatest { res ->
                        uiState.value = res
                    }
            })
        }
    }

}
