package com.pridefen.fanniapp.worker.motivations.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.PasswordApi
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import resource.Resource
import resource.ResourceStatus

@HiltViewModel
class MotivationsViewModel @Inject constructor(
    val motivationRepository: PasswordApi,
) : ViewModel() {

    /**
     * Starts as Initial so the screen can tell that motivations have not been requested yet.
     */
    val motivationsState =
        MutableStateFlow(Resource<Any>(ResourceStatus.Idle))
}
