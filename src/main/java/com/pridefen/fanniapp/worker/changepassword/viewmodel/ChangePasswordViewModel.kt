package com.pridefen.fanniapp.worker.changepassword.viewmodel

import androidx.lifecycle.ViewModel
import flows.createStateFlow
import repository.StatisticsRepository
import resource.Resource
import resource.ResourceStatus
import snapshot.createMutableState

class ChangePasswordViewModel(
    private val repository: StatisticsRepository
) : ViewModel() {

    /**
     * The three password fields start empty.
     */
    val oldPassword = createMutableState("")
    val newPassword = createMutableState("")
    val confirmPassword = createMutableState("")

    /**
     * Starts in Idle, so observers see no result before any request runs.
     */
    val uiState = createStateFlow(Resource<Boolean>(ResourceStatus.Idle))
}
