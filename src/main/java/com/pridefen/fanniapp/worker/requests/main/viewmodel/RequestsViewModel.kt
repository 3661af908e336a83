package com.pridefen.fanniapp.worker.requests.main.viewmodel

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.ApplyRequestApi
import domain.ApplyRequestRepository
import domain.CancelPostponeApi
import domain.CancelRequestApi
import domain.RequestsCache
import domain.RequestsRepository
import app.entity.RequestsResponseEntity
import app.support2.ReverseGeocoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import preferences.PreferencesStore
import resource.Resource
import resource.ResourceStatus
import resources.ResourceProvider

class RequestsViewModel(
    val analyticsTracker: AnalyticsTracker,
    val preferencesStore: PreferencesStore,
    private val requestsRepository: RequestsRepository,
    private val filterStore: ReverseGeocoder,
    private val applyCompletionRepository: ApplyRequestRepository,
    private val workerSearchRepository: CancelPostponeApi,
    private val stateManager: CancelRequestApi,
    private val requestPersister: RequestsCache,
    private val requestsHistoryRepository: ApplyRequestApi,
    private val issueRequestRepository: ApplyRequestRepository,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    val requestsState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))

    val approvedState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))

    val rejectedState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))

    val inProgressState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))

    val doneState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))

    val draftState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))

    val archivedState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))

    val cancelledState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))

    val expiredState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))

    val pausedState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))

    val scheduledState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))

    val failedState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))

    /**
     * workerId is used only to flag the requests this worker applied to; the fetch itself does not
     * take it.
     */
    fun getRequests(workerId: String) {
        viewModelScope.launch {
            // The catch below handles only failures from fetchRequests; an exception thrown inside
            // collect is not caught by it.
            requestsRepository.dataSource
                .fetchRequests().onStart {
                    // This is set before the first emission on every collection, so the UI shows
                    // loading until data or an error arrives.
                    requestsState.value = Resource(ResourceStatus.Loading)
                }
                .catch { e ->
                    requestsState.value = Resource(ResourceStatus.Failed, exception = e)
                }
                .collect {
                    // resolve addresses and mark requests the worker applied to off the main thread
                    launch(Dispatchers.Default) {
                        // Requests are updated in place; a null list skips this and the response
                        // is published as is.
                        it.requests?.map { request ->
                            request.address = filterStore.lookupAddress(request.location)
                            // A null applied list counts as no match; the flag is only ever set to
                            // true here.
                            for (appliedWorker in request.appliedWorkers.orEmpty()) {
                                if (appliedWorker == workerId) {
                                    request.isAppliedByLoggedInWorker = true
                                    break
                                }
                            }
                        }
                    }.join()
                    // This runs after join, so observers never see requests whose addresses are
                    // still unresolved.
                    requestsState.value = Resource(ResourceStatus.Succeeded, it)
                }
        }
    }

}
