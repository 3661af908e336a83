/*
 * Holds Compose state for the signed-in user, worker details, statistics, motivations, rank,
 * location and status, and fills it by launching coroutines that collect repository flows. Each
 * load keeps its Job in a field so onCleared can cancel it. Many getters return the same
 * MutableState, so screens that use different names all observe one value. Worker details load in
 * two steps: getWorkerDetails collects the remote flow and, on each emission, re-reads the cached
 * details into cachedWorkerDetails. Statistics alone reports progress as a Resource, going from
 * Idle to Succeeded or Failed.
 */
package com.pridefen.fanniapp.worker.base.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cyvazo.android.core.api.Smartlook
import android.location.Location
import app.user.ChatRepository
import app.user.LoginApi
import app.user.RemoteUserStatusRepository
import app.user.ZalriVelRepository as ResidenceInfoRepository
import app.user.StatisticsRepository
import app.user.UpdateUserLocationUseCase
import app.user.SessionRepository as UserRepository
import app.entity2.StatisticsResponseEntity
import app.entity2.WorkerDetailsEntity
import app.entity2.MotivationsResponseEntity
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
    /**
     * Only getCachedWorkerDetails writes this, so it stays null until the cached flow first emits.
     */
    val cachedWorkerDetails: MutableState<WorkerDetailsEntity?> = mutableStateOf(null)
    // The screens read the cached details under these names.
    val workerDetails get() = cachedWorkerDetails
    val workerDetailsState get() = cachedWorkerDetails
    val workerDetailsModelState get() = cachedWorkerDetails
    val worker get() = cachedWorkerDetails
    val uiState get() = cachedWorkerDetails
    /**
     * Each load overwrites its job field, so after repeated calls only the newest job is held here
     * for onCleared to cancel.
     */
    private var workerDetailsJob: Job? = null
    private var cachedWorkerDetailsJob: Job? = null
    val user: MutableState<UserEntity?> = mutableStateOf(null)
    // The screens read the cached user under these names.
    val currentUser get() = user
    val userState get() = user
    val me get() = user
    val userEntity get() = user
    private var userJob: Job? = null
    private var zalriVelJob: Job? = null
    private var userStatusJob: Job? = null
    var locationJob: Job? = null
    var tokenJob: Job? = null
    /** The use case registerToken (app/viewmodel) sends the device token through. */
    val registerTokenUseCase get() = userRepository

    /** The newest location fix; HomeActivity's location callbacks set it. */
    val location: MutableState<Location?> = mutableStateOf(null)
    val currentLocation get() = location
    val userStatus: MutableState<Any?> = mutableStateOf(null)
    private var statisticsJob: Job? = null

    val statistics: MutableState<Resource<StatisticsResponseEntity>?> =
        mutableStateOf(null)
    val resource get() = statistics

    /**
     * The safe calls skip any load that was never started, since its job field is still null.
     */
    override fun onCleared() {
        zalriVelJob?.cancel()
        userJob?.cancel()
        cachedWorkerDetailsJob?.cancel()
        workerDetailsJob?.cancel()
        userStatusJob?.cancel()
        statisticsJob?.cancel()
        locationJob?.cancel()
        tokenJob?.cancel()
        motivationsJob?.cancel()
        rankJob?.cancel()
    }

    // The loads under the names the screens call them by.
    fun loadAccount() {
        // Both loads launch independently, so they run concurrently and can finish in either
        // order.
        getUser()
        getWorkerDetails()
    }
    fun loadStatistics() = getStatistics()
    fun retry() = getStatistics()
    fun refresh() = getUser()
    fun refreshUser() = getUser()
    fun refreshMe() = getUser()
    fun getSession() = getUser()
    fun loadWorkerStatus() = getUser()
    fun refreshWorkerDetails() = getWorkerDetails()
    fun loadWorkerDetails() = getWorkerDetails()
    fun loadWorkerProfile() = getCachedWorkerDetails()
    fun getUserInfo() = getWorkerDetails()

    /** The worker's motivations and punishments and own ranking entry, loaded with the dashboard. */
    val motivations: MutableState<MotivationsResponseEntity?> = mutableStateOf(null)
    val rank: MutableState<WorkerDetailsEntity?> = mutableStateOf(null)
    private var motivationsJob: Job? = null
    private var rankJob: Job? = null

    fun loadMotivations() {
        motivationsJob = GlobalScope.launch {
            // The empty catch ends the flow on error without touching motivations, so it keeps its
            // last value or stays null.
            loginApi.repository.getMotivations().catch { }.collect { motivations.value = it }
        }
    }

    fun loadRank() {
        rankJob = GlobalScope.launch {
            // Only the first entry flagged isMe is kept; if no entry has the flag, rank is set to
            // null.
            loginApi.repository.getWorkersRank().catch { }.collect { workers -> rank.value = workers.find { it.isMe } }
        }
    }

    fun getCachedWorkerDetails() {
        cachedWorkerDetailsJob = GlobalScope.launch {
            loginApi.repository.getCachedWorkerDetails().catch { }.collect {
                cachedWorkerDetails.value = it
                // The Smartlook user follows every emission, so a null details value sets both
                // name and identifier to null.
                Smartlook.instance.user.name = it?.name
                Smartlook.instance.user.identifier = it?.username
            }
        }
    }

    fun getStatistics() {
        statisticsJob = GlobalScope.launch {
            // onStart runs before the first element, so each call first resets statistics to Idle
            // with no data.
            statisticsRepository.repository.getStatistics().onStart {
                statistics.value = Resource(
                    state = ResourceStatus.Idle,
                    data = null,
                    exception = null
                )
            }.catch {
                it.printStackTrace()
                // A failure replaces any earlier data with null and keeps the exception for the
                // screen to read.
                statistics.value = Resource(
                    state = ResourceStatus.Failed, data = null, exception = it
                )
            }.collect {
                // Every emission overwrites the state, so with several emissions the screen sees
                // only the latest as Succeeded.
                statistics.value = Resource(
                    state = ResourceStatus.Succeeded, data = it, exception = null
                )
            }
        }
    }

    fun getUser() {
        userJob = GlobalScope.launch {
            // Each emitted user replaces the previous one; errors are dropped and the last user
            // stays.
            remoteUserStatusRepository.repository.getUser().catch { }.collect {
                user.value = it
            }
        }
    }

    fun getWorkerDetails() {
        workerDetailsJob = GlobalScope.launch {
            // The emitted details are ignored; each emission starts a fresh cached read, which
            // replaces cachedWorkerDetailsJob.
            zalriVelRepository.repository.getWorkerDetails().catch { }.collect {
                getCachedWorkerDetails()
            }
        }
    }
}
