package com.pridefen.fanniapp.worker.profile.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import n8.RemoteUserStatusRepository
import n8.ProfileUseCase
import resource.Resource
import resource.ResourceStatus
import w7.SessionManager

class ProfileViewModel(
    private val profileRepository: RemoteUserStatusRepository,
    private val profileUseCase: ProfileUseCase,
    val sessionManager: SessionManager
) : ViewModel() {

    val uiState = MutableStateFlow<Resource<String>>(Resource(ResourceStatus.Idle))

    /**
     * Compose state holding immutable Pairs: update by assigning a new Pair so readers recompose.
     * Both strings start empty.
     */
    val nameState = mutableStateOf(Pair("", ""))
    val aboutState = mutableStateOf(Pair("", ""))
    val phoneState = mutableStateOf("")
    val emailState = mutableStateOf("")
    val loadingState = mutableStateOf(false)

    /**
     * Both flows start IDLE, so collectors see no result or error until a new value is set.
     */
    val events = MutableStateFlow<Resource<Int>>(Resource(ResourceStatus.Idle))
    val effects = MutableStateFlow<Resource<String>>(Resource(ResourceStatus.Idle))

}
