/*
 * Fetches the worker's motivations and punishments and exposes the result, the failure and a
 * loading flag through read-only LiveData. The fetch runs once from init and again on each later
 * call to getMotivations. Each call sets loading, queries the use case's repository in
 * viewModelScope, and publishes either an adjusted copy of the response or the failure's error
 * before clearing loading.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.motivations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pridefen.fanniapp.worker.data.model.MotivationResponse
import d.b.a.a.b.Result
import d.b.a.a.c.r.c.GetWorkerMotivationsUseCase
import kotlinx.coroutines.launch

class MotivationsViewModel(private val getWorkerMotivations: GetWorkerMotivationsUseCase) :
    ViewModel() {
    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: LiveData<Boolean> = loading

    private val error: MutableLiveData<Throwable> = MutableLiveData()
    val errorLiveData: LiveData<Throwable> = error

    private val motivations: MutableLiveData<MotivationResponse> = MutableLiveData()
    val motivationsLiveData: LiveData<MotivationResponse> = motivations

    init {
        getMotivations()
    }

    fun getMotivations() {
        loading.value = true
        viewModelScope.launch {
            when (val result = getWorkerMotivations.repository.getMotivations()) {
                is Result.Success -> {
                    // Inside run, motivations and punishments resolve to the response's own lists.
                    // Each motivation is marked selected and each punishment unselected, so 3
                    // motivations and 2 punishments arrive as 3 selected and 2 unselected items.
                    motivations.value = result.data.run {
                        copy(
                            motivations = motivations.map { it.copy(isSelected = true) },
                            punishments = punishments.map { it.copy(isSelected = false) }
                        )
                    }
                }
                is Result.Failure -> {
                    error.value = result.error
                }
            }
            // Runs after either branch, so the flag drops back to false whether data or an error
            // was published.
            loading.value = false
        }
    }
}
