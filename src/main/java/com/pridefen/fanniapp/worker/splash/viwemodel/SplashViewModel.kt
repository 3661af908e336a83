/*
 * Runs the splash sequence and publishes each step as a Resource in its own state flow, each
 * starting Idle, for the activity to observe. checkForUpdate fills splashState. getConfigurations
 * fills configState and calls checkSession for each configuration emitted. checkSession then feeds
 * user status into sessionState. All collection runs in viewModelScope, so it stops when the view
 * model is cleared.
 */
package com.pridefen.fanniapp.worker.splash.viwemodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.appupdate.domain.AppUpdateUseCase
import app.config3.ConfigEntity
import app.configusecases.ConfigRepository
import app.domain.model.UpdateState
import app.user.LocationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus

class SplashViewModel(
    val settingsStore: AppUpdateUseCase,
    val userRepository: LocationUseCase,
    val configSource: ConfigRepository
) : ViewModel() {


    /**
     * Holds Idle until checkSession runs. After that it only ever holds Succeeded, never Loading
     * or Failed.
     */
    val sessionState = MutableStateFlow(Resource<Boolean>(ResourceStatus.Idle))
    val splashState = MutableStateFlow(Resource<UpdateState>(ResourceStatus.Idle))

    val configState = MutableStateFlow(Resource<ConfigEntity>(ResourceStatus.Idle))

    /** Remote Config's update offer: Succeeded shows the update dialog, Failed (none) goes on. */
    fun checkForUpdate() {
        viewModelScope.launch {
            // onStart publishes Loading before the upstream begins. catch turns any exception into
            // Failed, so the error reaches the UI instead of crashing the coroutine.
            settingsStore.repository.checkForUpdate()
                .onStart { splashState.value = Resource(ResourceStatus.Loading) }
                .catch { splashState.value = Resource(ResourceStatus.Failed, exception = it) }
                .collect { splashState.value = Resource(ResourceStatus.Succeeded, data = it) }
        }
    }

    fun getConfigurations() {
        viewModelScope.launch {
            configSource.repository.getConfigurations(true)
                .onStart {
                    configState.value = Resource(ResourceStatus.Loading)
                }
                .catch {
                    configState.value = Resource(ResourceStatus.Failed, exception = it)
                }
                .collect {
                    configState.value = Resource(ResourceStatus.Succeeded, data = it)
                    // Each emitted configuration, including one after a successful retry, launches
                    // another user-status collector that writes into the same sessionState.
                    checkSession()
                }
        }
    }

    /** With the configuration loaded: whether a user is stored (Home) or not (Login). */
    private fun checkSession() {
        viewModelScope.launch {
            userRepository.repository.observeUserStatus()
                .collect { sessionState.value = Resource(ResourceStatus.Succeeded, data = it) }
        }
    }


}
