package com.pridefen.fanniapp.worker.splash.viwemodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.AppConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import location.UpdateUserLocationUseCase
import resource.Resource
import resource.ResourceStatus
import settings.SettingsStore
import update.AppUpdate
import usecase.GetConfigurationsUseCase

class SplashViewModel(
    val settingsStore: SettingsStore,
    val userRepository: UpdateUserLocationUseCase,
    val configSource: GetConfigurationsUseCase
) : ViewModel() {


    /**
     * Every flow starts Idle, so the screen acts on none of them until a load begins.
     */
    val sessionState = MutableStateFlow(Resource<Boolean>(ResourceStatus.Idle))
    val splashState = MutableStateFlow(Resource<AppUpdate>(ResourceStatus.Idle))

    val configState = MutableStateFlow(Resource<AppConfiguration>(ResourceStatus.Idle))

    fun getConfigurations() {
        // Each call starts another collection, and these are cancelled together with the view
        // model.
        viewModelScope.launch {
            configSource.repository.getConfigurations(true)
                .onStart {
                    // Set before the first emission, so a retry replaces an earlier Failed with
                    // Loading.
                    configState.value = Resource(ResourceStatus.Loading)
                }
                .catch {
                    // Only upstream errors reach here. A throw inside collect is not caught.
                    configState.value = Resource(ResourceStatus.Failed, exception = it)
                }
                .collect {
                    configState.value = Resource(ResourceStatus.Succeeded, data = it)
                }
        }
    }


}
