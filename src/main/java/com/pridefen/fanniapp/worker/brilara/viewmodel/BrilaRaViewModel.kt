/*
 * Exposes a statistics repository and a state flow for a statistics response, which starts Idle
 * and which no method here changes.
 */
package com.pridefen.fanniapp.worker.brilara.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.user.StatisticsRepository
import resource.Resource
import app.entity2.StatisticsResponseEntity
import resource.ResourceStatus

class BrilaRaViewModel(
    val brilaRaUseCase: StatisticsRepository
) : ViewModel() {

    val brilaRaState =
        MutableStateFlow<Resource<StatisticsResponseEntity>>(Resource(ResourceStatus.Idle))

}
