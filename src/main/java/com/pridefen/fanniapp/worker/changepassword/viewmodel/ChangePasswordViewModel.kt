/*
 * Keeps three password inputs as Compose state and a status StateFlow, both kept across
 * configuration changes by the ViewModel.
 */
package com.pridefen.fanniapp.worker.changepassword.viewmodel

import androidx.lifecycle.ViewModel
import app.user.StatisticsRepository
import kotlinx.coroutines.flow.MutableStateFlow as createStateFlow
import resource.Resource
import resource.ResourceStatus
import androidx.compose.runtime.mutableStateOf as createMutableState

class ChangePasswordViewModel(
    val repository: StatisticsRepository
) : ViewModel() {

    /**
     * Each field starts as an empty string, so the form opens blank.
     */
    val oldPassword = createMutableState("")
    val newPassword = createMutableState("")
    val confirmPassword = createMutableState("")

    /**
     * Starts in Idle status, and the Unit type parameter means the resource carries no payload.
     */
    val uiState = createStateFlow(Resource<Unit>(ResourceStatus.Idle))
}
