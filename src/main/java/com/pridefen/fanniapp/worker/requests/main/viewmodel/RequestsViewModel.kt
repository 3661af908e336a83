/*
 * Fetches the current requests from a flow, fills in each request's looked-up address and whether
 * the given worker has applied, and publishes the result through requestsState as Loading, then
 * Succeeded or Failed. A set of StateFlows for request actions, configuration and feature flags
 * sits alongside it for screens to collect. observeRequestUpdates starts two feature checks, each
 * handed this view model so it can write those flows. Every coroutine runs in viewModelScope, so
 * all the work stops when the view model is cleared.
 */
package com.pridefen.fanniapp.worker.requests.main.viewmodel

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config3.ConfigEntity
import app.configusecases.ConfigRepository
import app.requests.AcceptRequestUseCase
import app.requests.ApplyRequestApi
import app.requests.CancelPostponeApi
import app.requests.GetAllRequestsUseCase
import app.requests.GetCurrentRequestUseCase
import app.requests.RefuseRequestUseCase
import app.requests.coroutines.CancelFeatureCheck
import app.requests.coroutines.ChatAndCallFeatureCheck
import app.entity.RequestsResponseEntity
import app.realtime.domain.RealTimeRequestUseCase
import app.support2.ReverseGeocoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus

class RequestsViewModel(
    val sessionStore: AnalyticsTracker,
    val preferences: ConfigRepository,
    private val requestsRepository: GetCurrentRequestUseCase,
    private val filterStore: ReverseGeocoder,
    val provider: AcceptRequestUseCase,
    val sessionManager: CancelPostponeApi,
    val logger: RefuseRequestUseCase,
    val cache: GetAllRequestsUseCase,
    val actionHandler: ApplyRequestApi,
    val analytics: AcceptRequestUseCase,
    val resourceProvider: RealTimeRequestUseCase
) : ViewModel() {

    /**
     * Starts Idle; getRequests moves it to Loading when collection begins.
     */
    val requestsState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))

    // The action and configuration states below start at Loading, which their screens pass over;
    // each run sets Idle first (their screens show the loading overlay then), then Succeeded or
    // Failed.
    val approvedState = MutableStateFlow<Resource<Unit?>>(Resource(ResourceStatus.Loading))

    val rejectedState = MutableStateFlow<Resource<Unit?>>(Resource(ResourceStatus.Loading))

    val inProgressState = MutableStateFlow<Resource<Unit?>>(Resource(ResourceStatus.Loading))

    val doneState = MutableStateFlow<Resource<ConfigEntity>>(Resource(ResourceStatus.Loading))

    val draftState = MutableStateFlow<Resource<ConfigEntity>>(Resource(ResourceStatus.Loading))

    val archivedState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))

    val cancelledState = MutableStateFlow<Resource<Unit>>(Resource(ResourceStatus.Loading))

    val expiredState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))

    /**
     * The three feature flag states stay Idle until the checks started by observeRequestUpdates
     * write them.
     */
    val chatFeatureState = MutableStateFlow<Resource<Boolean>>(Resource(ResourceStatus.Idle))

    val cancelFeatureState = MutableStateFlow<Resource<Boolean>>(Resource(ResourceStatus.Idle))

    val callFeatureState = MutableStateFlow<Resource<Boolean>>(Resource(ResourceStatus.Idle))

    val failedState = MutableStateFlow<Resource<ConfigEntity>>(Resource(ResourceStatus.Loading))

    val doneRequestState = MutableStateFlow<Resource<Unit?>>(Resource(ResourceStatus.Loading))

    /**
     * Each call launches a new collection without cancelling earlier ones, so repeated calls leave
     * several collectors writing requestsState.
     */
    fun getRequests(workerId: String?) {
        viewModelScope.launch {
            requestsRepository.dataSource
                .getCurrentRequest().onStart {
                    requestsState.value = Resource(ResourceStatus.Loading)
                }
                .catch { e ->
                    requestsState.value = Resource(ResourceStatus.Failed, exception = e)
                }
                .collect {
                    // resolve addresses and mark requests the worker applied to off the main thread
                    launch(Dispatchers.Default) {
                        // map is used only for its side effects: requests are changed in place and
                        // a null list is skipped. Example: workerId w1 with appliedWorkers [w3,
                        // w1] sets the flag on the second entry and stops the loop.
                        it.requests?.map { request ->
                            request.address = filterStore.lookupAddress(request.location)
                            for (appliedWorker in request.appliedWorkers.orEmpty()) {
                                if (appliedWorker == workerId) {
                                    request.isAppliedByLoggedInWorker = true
                                    break
                                }
                            }
                        }
                    }.join()
                    // Publishes the same response object that was just mutated, not a copy.
                    requestsState.value = Resource(ResourceStatus.Succeeded, it)
                }
        }
    }

    /**
     * Reads the board's feature flags (cancel, then chat and call) from Remote Config into
     * cancelFeatureState, chatFeatureState and callFeatureState.
     */
    fun observeRequestUpdates() {
        // Two separate launches let the checks run concurrently, so neither waits for the other to
        // finish.
        viewModelScope.launch { CancelFeatureCheck(this@RequestsViewModel).invoke() }
        viewModelScope.launch { ChatAndCallFeatureCheck(this@RequestsViewModel).invoke() }
    }
}
