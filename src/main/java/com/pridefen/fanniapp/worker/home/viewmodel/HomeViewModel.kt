/*
 * Holds the home screen's state: a loading flag, the location-permission flag and its alias, and a
 * resource state for screen data. The injected tracker and repositories are exposed as properties
 * for callers.
 */
package com.pridefen.fanniapp.worker.home.viewmodel

import analytics.AnalyticsTracker
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.user.RemoteUserStatusRepository
import app.user.ReviewsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import resource.Resource
import resource.ResourceStatus

@HiltViewModel
class HomeViewModel @Inject constructor(
    val dataSource: AnalyticsTracker,
    val workerUseCase: ReviewsRepository,
    val workerStore: RemoteUserStatusRepository,
) : ViewModel() {

    val isLoading = mutableStateOf(false)

    /** Set by HomeActivity once ACCESS_FINE_LOCATION is granted; the requests tab reads it as isAvailable. */
    val locationPermissionGranted = mutableStateOf(false)
    /**
     * The getter returns the same MutableState object, so a write through either name changes
     * both.
     */
    val isAvailable get() = locationPermissionGranted
    val uiState = MutableStateFlow(Resource<Any>(ResourceStatus.Initial))
}
