package com.pridefen.fanniapp.worker.requests.history.base.viewmodel

import androidx.lifecycle.ViewModel
import domain.HistoryRepository
import app.entity.FenranoRequestEntity
import app.support2.ReverseGeocoder
import kotlinx.coroutines.flow.MutableStateFlow
import resource.Resource
import resource.ResourceStatus

class HistoryRequestsViewModel(
    private val historyRepository: HistoryRepository,
    private val filterStore: ReverseGeocoder
) : ViewModel() {
    /**
     * Starts Idle so observers can tell that no load has run yet from a load in progress.
     */
    val historyState = MutableStateFlow<Resource<FenranoRequestEntity>>(Resource(ResourceStatus.Idle))
    var selectedItem: FenranoRequestEntity? = null
}
