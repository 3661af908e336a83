/*
 * Loads the worker's postponed requests and publishes them through requestsState for the screen to
 * observe. getPostponeRequests collects the request flow in viewModelScope and fills each
 * request's address from its location on the IO dispatcher. Only after that does it emit Succeeded
 * with the response, while a flow error emits Failed with the exception.
 */
package com.pridefen.fanniapp.worker.requests.postpone.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.entity.FenranoRequestEntity
import app.requests.ApplyRequestRepository
import app.requests.GetPostponeRequestsUseCase
import app.entity.RequestsResponseEntity
import app.support2.ReverseGeocoder
import resource.Resource
import resource.ResourceStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class PostponeRequestsViewModel @Inject constructor(
    val analyticsTracker: AnalyticsTracker,
    private val requestsRepository: GetPostponeRequestsUseCase,
    val preferencesRepository: ApplyRequestRepository,
    val reverseGeocoder: ReverseGeocoder
) : ViewModel() {

    /**
     * Starts as Loading until getPostponeRequests runs, then moves to Idle when collection starts,
     * and later to Succeeded or Failed.
     */
    val requestsState = MutableStateFlow<Resource<RequestsResponseEntity>>(
        (Resource(state = ResourceStatus.Loading))
    )

    val activationState = MutableStateFlow(Resource<Any>(state = ResourceStatus.Loading))

    /**
     * The postponed request the worker tapped; null until one is.
     */
    var selectedRequest: FenranoRequestEntity? = null

    fun getPostponeRequests() {
        viewModelScope.launch {
            requestsRepository.fetchRequests("postponed")
                .onStart {
                    requestsState.value = (Resource(state = ResourceStatus.Idle))
                }
                .catch {
                    requestsState.value = (Resource(state = ResourceStatus.Failed, exception = it))
                }
                .collect {
                    // Each emitted response is reverse geocoded request by request; a null request
                    // list skips the loop and still publishes Succeeded.
                    val job = launch(Dispatchers.IO) {
                        it.requests?.forEach { entity ->
                            entity.address = reverseGeocoder.lookupAddress(entity.location)
                        }
                    }
                    job.join() // Ensure address assignment finishes
                    // Publishing after the join means the screen is never handed a response whose
                    // addresses are still being filled in.
                    requestsState.value = (Resource(
                        state = ResourceStatus.Succeeded,
                        data = it
                    ))
                }
        }
    }
}
