/*
 * Holds the chosen language and a resource state for the screen. updateLanguage reports a language
 * change by running TrackLanguageCoroutine on the view model's scope.
 */
package com.pridefen.fanniapp.worker.more.viewmodel

import analytics.AnalyticsTracker
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import calritro.TrackLanguageCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import app.user.UserStatusUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus

@HiltViewModel
class MoreViewModel @Inject constructor(
    val userRepository: UserStatusUseCase,
    val preferences: AnalyticsTracker,
) : ViewModel() {

    /**
     * The language starts as "ar" until something else writes it.
     */
    val language = mutableStateOf("ar")
    val uiState = MutableStateFlow(Resource<Any>(ResourceStatus.Initial))

    /** Sends the change_language event for the language just saved. */
    fun updateLanguage(language: String) {
        // Runs in viewModelScope, so it is cancelled if the view model is cleared first; it does
        // not change the language state.
        viewModelScope.launch { TrackLanguageCoroutine(language, this@MoreViewModel).run() }
    }
}
