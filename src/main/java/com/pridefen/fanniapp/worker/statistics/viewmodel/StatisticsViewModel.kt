/*
 * Starts statistics loads by passing this view model, which exposes its repository and an
 * Initial-state flow as fields, to StatisticsLoadCoroutine.
 */
package com.pridefen.fanniapp.worker.statistics.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.user.StatisticsRepository
import resource.Resource
import resource.ResourceStatus
import app.entity2.StatisticsResponseEntity as Statistics
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.statistics.reviews.StatisticsLoadCoroutine

class StatisticsViewModel(
    @JvmField val repository: StatisticsRepository
) : ViewModel() {

    @JvmField
    internal val state = MutableStateFlow(Resource<Statistics>(ResourceStatus.Initial))

    fun loadStatistics() {
        // Each call launches another load without cancelling earlier ones; viewModelScope cancels
        // them all when the view model is cleared.
        viewModelScope.launch { StatisticsLoadCoroutine(this@StatisticsViewModel).load() }
    }

}
