package com.pridefen.fanniapp.worker.brilara.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import n8.StatisticsRepository
import resource.Resource
import resource.ResourceStatus

class BrilaRaViewModel(
    private val brilaRaUseCase: StatisticsRepository
) : ViewModel() {

    /**
     * Starts IDLE, so observers see no rating result until a value is emitted.
     */
    val brilaRaState =
        MutableStateFlow<Resource<Int>>(Resource(ResourceStatus.Idle))

}
