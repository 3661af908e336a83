package com.pridefen.fanniapp.worker.base.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cyvazo.android.core.api.Smartlook
import domain.ChatRepository
import domain.LoginApi
import domain.RemoteUserStatusRepository
import domain.ResidenceInfoRepository
import domain.StatisticsRepository
import domain.UpdateUserLocationUseCase
import domain.UserRepository
import app.entity2.StatisticsResponseEntity
import app.entity2.WorkerDetailsEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.model.UserEntity
import resource.Resource
import resource.ResourceStatus

class UserViewModel(
    private val loginApi: LoginApi,
    private val userRepository: UserRepository,
    private val statisticsRepository: StatisticsRepository,
    private val remoteUserStatusRepository: RemoteUserStatusRepository,
    private val zalriVelRepository: ResidenceInfoRepository,
    val updateUserLocationUseCase: UpdateUserLocationUseCase,
    val chatRepository: ChatRepository
) : ViewModel() {
    val workerDetails: MutableState<WorkerDetailsEntity?> = mutableStateOf(null)
    private var workerDetailsJob: Job? = null
    val cachedWorkerDetails: MutableState<WorkerDetailsEntity?> = mutableStateOf(null)
    private var cachedWorkerDetailsJob: Job? = null
    val user: MutableState<UserEntity?> = mutableStateOf(null)
    private var userJob: Job? = null
    private var zalriVelJob: Job? = null
    private var userStatusJob: Job? = null
    private var locationJob: Job? = null
    val userStatus: MutableState<Any?> = mutableStateOf(null)
    private var statisticsJob: Job? = null

    val statistics: MutableState<Resource<StatisticsResponseEntity>?> =
        mutableStateOf(null)

    /**
     * GlobalScope jobs are not tied to this ViewModel, so each is cancelled here or it keeps
     * collecting and writing state afterwards. Calling a loader again replaces its stored job, so
     * only the latest job per loader is cancelled.
     */
    override fun onCleared() {
        zalriVelJob?.cancel()
        userJob?.cancel()
        cachedWorkerDetailsJob?.cancel()
        workerDetailsJob?.cancel()
        userStatusJob?.cancel()
        statisticsJob?.cancel()
        locationJob?.cancel()
    }

    fun getCachedWorkerDetails() {
        cachedWorkerDetailsJob = GlobalScope.launch {
            // Errors end the flow silently, so cachedWorkerDetails keeps its last value. A null
            // entity also clears the Smartlook user name and identifier.
            loginApi.repository.getCachedWorkerDetails().catch { }.collect {
                cachedWorkerDetails.value = it
                Smartlook.instance.user.name = it?.name
                Smartlook.instance.user.identifier = it?.username
            }
        }
    }

    fun getStatistics() {
        statisticsJob = GlobalScope.launch {
            // Each run first resets statistics to Idle with no data, so stale data is not shown
            // while loading.
            statisticsRepository.repository.getStatistics().onStart {
                statistics.value = Resource(
                    state = ResourceStatus.Idle,
                    data = null,
                    exception = null
                )
            }.catch {
                it.printStackTrace()
                // The throwable is kept in the Failed state so the UI can read the cause.
                statistics.value = Resource(
                    state = ResourceStatus.Failed, data = null, exception = it
                )
            }.collect {
                statistics.value = Resource(
                    state = ResourceStatus.Succeeded, data = it, exception = null
                )
            }
        }
    }

    fun getUser() {
        userJob = GlobalScope.launch {
            remoteUserStatusRepository.repository.getUser().catch { }.collect {
                user.value = it
            }
        }
    }

    fun getWorkerDetails() {
        workerDetailsJob = GlobalScope.launch {
            // The emitted value is not used; each emission only restarts getCachedWorkerDetails,
            // replacing cachedWorkerDetailsJob.
            zalriVelRepository.repository.getWorkerDetails().catch { }.collect {
                getCachedWorkerDetails()
            }
        }
    }
}
