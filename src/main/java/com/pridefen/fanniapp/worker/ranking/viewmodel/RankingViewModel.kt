/*
 * Fetches the workers' ranking and publishes it as a state flow. rankingState starts Idle, turns
 * Loading when collection starts, then becomes Succeeded with each emitted list, or Failed with
 * the thrown exception.
 */
package com.pridefen.fanniapp.worker.ranking.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.entity2.WorkerDetailsEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import app.user.LocationUseCase as UpdateUserLocationUseCase
import resource.Resource
import resource.ResourceStatus

class RankingViewModel(
    private val rankingUseCase: UpdateUserLocationUseCase
) : ViewModel() {

    val rankingState = MutableStateFlow<Resource<List<WorkerDetailsEntity>>>(Resource(ResourceStatus.Idle))

    /** Loads the workers' ranking (GET workers/rank) into [rankingState]. */
    fun getUsersRanking() {
        // Collection lives in viewModelScope, so it stops when the ViewModel is cleared. Each call
        // starts another collector.
        viewModelScope.launch {
            rankingUseCase.repository.getWorkersRank()
                .onStart { rankingState.value = Resource(ResourceStatus.Loading) }
                .catch { rankingState.value = Resource(ResourceStatus.Failed, exception = it) }
                .collect { rankingState.value = Resource(ResourceStatus.Succeeded, it) }
        }
    }
}
