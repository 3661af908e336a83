package com.pridefen.fanniapp.worker.profile.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.user.RemoteUserStatusRepository
import app.user.UserStatusUseCase as ProfileUseCase
import resource.Resource
import app.config3.ConfigEntity
import resource.ResourceStatus
import app.configusecases.ConfigRepository as SessionManager

class ProfileViewModel(
    private val profileRepository: RemoteUserStatusRepository,
    val profileUseCase: ProfileUseCase,
    val sessionManager: SessionManager
) : ViewModel() {

    /**
     * The profile update's result. It starts in Loading, a state its screen handler ignores: Idle
     * is the running update there, so no update has run yet.
     */
    val uiState = MutableStateFlow<Resource<Unit>>(Resource(ResourceStatus.Loading))

    /** The storage upload of the profile picture. */
    val uploadUseCase get() = profileRepository

    /**
     * Compose state holding immutable Pairs: update by assigning a new Pair so readers recompose.
     * Both strings start empty.
     */
    val nameState = mutableStateOf(Pair("", ""))
    // The selected city (id, shown name) under the name the profile update reads it by.
    val profileState get() = nameState
    val aboutState = mutableStateOf(Pair("", ""))
    val phoneState = mutableStateOf("")
    val emailState = mutableStateOf("")
    val loadingState = mutableStateOf(false)

    /**
     * events (the configuration) starts Idle, as the screen loads it on entry. effects (the picture
     * upload) starts in Loading, which its screen state ignores (Idle is a running upload there).
     */
    val events = MutableStateFlow<Resource<ConfigEntity>>(Resource(ResourceStatus.Idle))
    val effects = MutableStateFlow<Resource<String>>(Resource(ResourceStatus.Loading))

    /** Back to no update result, once its outcome has been shown. */
    fun resetState() {
        uiState.value = Resource(ResourceStatus.Loading)
    }

}
