package com.pridefen.fanniapp.worker.ranking.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import n8.UpdateUserLocationUseCase
import resource.Resource
import resource.ResourceStatus

class RankingViewModel(
    private val rankingUseCase: UpdateUserLocationUseCase
) : ViewModel() {

    /**
     * Starts IDLE, so observers see no ranking until a value is emitted.
     */
    val rankingState = MutableStateFlow<Resource<Int>>(Resource(ResourceStatus.Idle))
}
