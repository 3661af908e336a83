package com.pridefen.fanniapp.worker.statistics.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import repository.StatisticsRepository
import resource.Resource
import resource.ResourceStatus

internal class StatisticsViewModel(
    @JvmField val repository: StatisticsRepository
) : ViewModel() {

    /**
     * Starts in Initial status; nothing in this class changes it.
     */
    @JvmField
    internal val state = MutableStateFlow(Resource<Statistics>(ResourceStatus.Idle))

}
