/*
 * Declares the worker's account operations, most as flows that callers must collect. Those marked
 * suspend must also be called from a coroutine before their flow exists.
 */
package app.repository

import android.net.Uri
import app.entity2.MotivationsResponseEntity
import app.entity2.ResidenceRequestEntity
import app.entity2.StatisticsResponseEntity
import app.entity2.UserReviewEntity
import app.entity2.WorkerDetailsEntity
import app.model.UserEntity
import kotlinx.coroutines.flow.Flow

/**
 * The worker's account, session and statistics.
 */
interface UserRepository {
    suspend fun login(username: String, password: String): Flow<UserEntity?>
    suspend fun logout(): Flow<String?>
    suspend fun getStatistics(): Flow<StatisticsResponseEntity>
    /**
     * Not suspend, so the flow can be built outside a coroutine. contentType may be null.
     */
    fun uploadFile(path: String, uri: Uri, contentType: String?): Flow<String>
    suspend fun getWorkerDetails(): Flow<WorkerDetailsEntity>
    suspend fun registerDeviceToken(): Flow<Unit?>
    fun observeUserChanges(): Flow<Unit>
    suspend fun changePassword(oldPass: String, newPass: String, confirmPass: String): Flow<Unit>
    suspend fun updateZalriVel(residenceRequestEntity: ResidenceRequestEntity): Flow<Unit>
    suspend fun updateUserLocation(latitude: String, longitude: String): Flow<Unit>
    suspend fun updateUserAccount(name: String, city: String, district: String, birthDate: String): Flow<Unit>
    suspend fun changeUserStatusToBusy(): Flow<Unit>
    suspend fun changeUserStatusToAvailable(): Flow<Unit>
    /**
     * Returns nothing, so a caller learns of completion only by the call returning.
     */
    suspend fun cacheDeviceToken(token: String)
    suspend fun getMotivations(): Flow<MotivationsResponseEntity>
    suspend fun getUser(): Flow<UserEntity?>
    /**
     * Emits a Boolean status rather than a whole user, and is not suspend.
     */
    fun observeUserStatus(): Flow<Boolean>
    suspend fun getWorkersRank(): Flow<List<WorkerDetailsEntity>>
    suspend fun getUserReviews(page: Int): Flow<List<UserReviewEntity>>
    /**
     * Synchronous and returns nothing, so it can be called from non-coroutine code.
     */
    fun markHowToUseShown()
    /**
     * The item is nullable, unlike getWorkerDetails, so callers must handle a null entity.
     */
    suspend fun getCachedWorkerDetails(): Flow<WorkerDetailsEntity?>
}
