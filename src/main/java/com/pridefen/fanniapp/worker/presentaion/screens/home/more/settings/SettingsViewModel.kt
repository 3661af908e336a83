/*
 * Prepares the settings screen by reading cached configuration and cached worker details into
 * LiveData when the view model is created. The work runs in viewModelScope, so it is cancelled
 * when the view model is cleared. The config result is built by hand from the repository value,
 * with null turned into an error. Only a success result feeds the city list.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home.more.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shared.core.base.domain.usecase.config.GetCachedConfigurationsUseCase
import app.shared.core.base.domain.usecase.worker.GetCachedWorkerDetailsUseCase
import app.shared.core.base.domain.usecase.worker.UpdateProfileUseCase
import app.shared.core.base.result.NetworkError
import app.shared.core.base.result.Result
import com.pridefen.fanniapp.worker.data.model.ConfigResponse
import com.pridefen.fanniapp.worker.data.model.WorkerDetails
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val getCachedConfigurations: GetCachedConfigurationsUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val getCachedWorkerDetailsUseCase: GetCachedWorkerDetailsUseCase
) : ViewModel() {
    // Setup -------------------------------------------------------------------------------------
    private val firebaseStorage = FirebaseStorage.getInstance()

    // UI observables ----------------------------------------------------------------------------
    val isLoading = MutableLiveData<Boolean>()
    val navigateEvent = MutableLiveData<Unit>()
    val error = MutableLiveData<Throwable>()
    val isUpdated = MutableLiveData<Boolean>()
    val updateResult = MutableLiveData<Any>()
    val workerDetailsResult = MutableLiveData<Any>()
    val message = MutableLiveData<String>()

    val workerDetails = MutableLiveData<WorkerDetails>()
    /**
     * Holds city names from the cached configuration enums and stays unset when no configuration
     * is cached.
     */
    val cities = MutableLiveData<List<String>>()

    /**
     * Reads both caches once at construction, so changes made to the caches later are not picked
     * up here.
     */
    init {
        viewModelScope.launch {
            // Missing cached configurations are reported as an error result
            val cachedConfig = getCachedConfigurations.repository.getCachedConfigurations()
            val configurationsResult: Result<ConfigResponse> =
                if (cachedConfig != null) Result.Success(cachedConfig) else Result.Error(NetworkError())
            // Cities are taken only on success, and a missing enums value yields null instead of
            // an exception.
            if (configurationsResult is Result.Success) cities.i(configurationsResult.value.enums?.cities)
            // The cached worker details are wrapped in Success whatever the repository returns.
            val workerDetailsResult = Result.Success(getCachedWorkerDetailsUseCase.repository.getCachedWorkerDetails())
            if (workerDetailsResult is Result.Success) workerDetails.i(workerDetailsResult.value)
        }
    }
}
