/*
 * Loads the worker ranking and flags the entry that belongs to the locally cached worker. getRank
 * runs once from init and can be called again. Each call sets loading, fetches through the rank
 * use case's repository in viewModelScope, and publishes either the flagged list or the failure's
 * error before clearing loading. The cached worker is read lazily and then reused for every later
 * ranking.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pridefen.fanniapp.worker.data.model.WorkerDetails
import d.b.a.a.b.Result
import d.b.a.a.c.r.c.GetCachedWorkerUseCase
import d.b.a.a.c.r.c.GetWorkerRankUseCase
import kotlinx.coroutines.launch

class RankingViewModel(
    private val getWorkerRankUseCase: GetWorkerRankUseCase,
    private val getCachedWorkerUseCase: GetCachedWorkerUseCase
) : ViewModel() {

    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: LiveData<Boolean> = loading

    private val error: MutableLiveData<Throwable> = MutableLiveData()
    val errorLiveData: LiveData<Throwable> = error

    private val rankedWorkers: MutableLiveData<List<WorkerDetails>?> = MutableLiveData()
    val rankedWorkersLiveData: LiveData<List<WorkerDetails>?> = rankedWorkers

    /**
     * Evaluated the first time a ranked entry is compared, then kept for the life of the view
     * model. Later calls to getRank therefore match against the same cached worker and do not
     * re-read it.
     */
    private val cachedWorkerInfo by lazy { getCachedWorkerUseCase.repository.getCachedWorkerData() }

    init {
        getRank()
    }

    fun getRank() {

        loading.value = true

        viewModelScope.launch {

            val result = getWorkerRankUseCase.repository.getWorkerRank()

            when (result) {
                is Result.Success -> {
                    // Mark the entry that belongs to the cached (logged-in) worker
                    rankedWorkers.value = result.data.map {
                        // Only an entry whose id equals the cached worker's id is copied with the
                        // flag. For example, with a cached id of 7 and entries 5, 7 and 9, only
                        // the second is flagged; the others pass through unchanged.
                        if (it.id == cachedWorkerInfo?.id) it.copy(isCurrentWorker = true)
                        else it
                    }
                }
                is Result.Failure -> {
                    error.value = result.error
                }
            }

            // Cleared after either branch, once the list or the error has been set.
            loading.value = false
        }
    }
}
