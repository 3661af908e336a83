/*
 * Holds state for a history screen: a StateFlow of a requests response that starts Idle, and a
 * nullable selected request that is null until set.
 */
package com.pridefen.fanniapp.worker.requests.history.base.viewmodel

import androidx.lifecycle.ViewModel
import app.requests.GetPostponeRequestsUseCase
import app.entity.FenranoRequestEntity
import app.entity.RequestsResponseEntity
import app.support2.ReverseGeocoder
import kotlinx.coroutines.flow.MutableStateFlow
import resource.Resource
import resource.ResourceStatus

class HistoryRequestsViewModel(
    val historyRepository: GetPostponeRequestsUseCase,
    val filterStore: ReverseGeocoder
) : ViewModel() {
    val historyState = MutableStateFlow<Resource<RequestsResponseEntity>>(Resource(ResourceStatus.Idle))
    /**
     * Plain mutable property, not a flow, so collectors of historyState are not notified when it
     * changes.
     */
    var selectedItem: FenranoRequestEntity? = null
}
