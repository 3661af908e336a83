/*
 * Holds the motivations response as a resource flow that starts Initial. The injected use case,
 * imported as PasswordApi, is exposed as motivationRepository.
 */
package com.pridefen.fanniapp.worker.motivations.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.user.FcmTokenUseCase as PasswordApi
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import resource.Resource
import app.entity2.MotivationsResponseEntity
import resource.ResourceStatus

@HiltViewModel
class MotivationsViewModel @Inject constructor(
    val motivationRepository: PasswordApi,
) : ViewModel() {

    val motivationsState =
        MutableStateFlow(Resource<MotivationsResponseEntity>(ResourceStatus.Initial))
}
