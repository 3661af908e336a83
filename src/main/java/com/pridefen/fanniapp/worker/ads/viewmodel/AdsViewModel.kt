/*
 * A ViewModel that holds an ads repository and exposes a mutable UI state for a list of
 * advertisements.
 */
package com.pridefen.fanniapp.worker.ads.viewmodel

import androidx.lifecycle.ViewModel
import advertisement.AdvertisementEntity
import app.ads.domain.AdsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import resource.Resource
import resource.ResourceStatus

class AdsViewModel constructor(val repository: AdsRepository) : ViewModel() {

    /**
     * The state starts in the Loading status, and nothing in this class ever changes it.
     */
    val uiState = MutableStateFlow(Resource<List<AdvertisementEntity>>(ResourceStatus.Loading))

}
