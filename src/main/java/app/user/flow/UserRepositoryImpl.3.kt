package app.user.flow

import android.net.Uri
import app.entity2.MotivationsResponseEntity
import app.entity2.ResidenceRequestEntity
import app.entity2.StatisticsResponseEntity
import app.entity2.UserReviewEntity
import app.entity2.WorkerDetailsEntity
import app.model.UserEntity
import app.repository.UserRepository
import app.storage.UserLocalDataSource
import app.support.WorkerAnalytics
import app.support.put
import app.support.uploadMediaCoroutine
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import user.remote.UserRemoteDataSource

/**
 * Every flow returned here is cold, so no remote call, cache write or clear runs until a caller
 * collects it.
 */
class UserRepositoryImpl(
    private val remoteDataSource: UserRemoteDataSource,
    private val localDataSource: UserLocalDataSource,
    private val workerAnalytics: WorkerAnalytics
) : UserRepository {

    /**
     * The user is saved locally before mapping, so the cached user exists by the time the entity
     * is emitted. This repeats for each emission.
     */
    override suspend fun login(username: String, password: String): Flow<UserEntity> =
        remoteDataSource.login(username, password)
            .map { user ->
                localDataSource.saveUser(user)
                user.toEntity()
            }

    /**
     * Local data is cleared only after the remote logout emits. If the remote flow fails, the
     * local session stays.
     */
    override suspend fun logout(): Flow<String> {
        return remoteDataSource.logout()
            .map { logout ->
                localDataSource.clear()
                logout
            }
    }

    override suspend fun getStatistics(): Flow<StatisticsResponseEntity> {
        return remoteDataSource.getStatistics()
            .map { statistics -> statistics.toEntity() }
    }

    /**
     * Unlike getWorkerDetails, this profile is not cached locally.
     */
    override fun getUserProfile(token: String): Flow<WorkerDetailsEntity> {
        return remoteDataSource.getUserProfile(token)
    }

    override fun uploadFile(
        path: String,
        uri: Uri,
        contentType: String?
    ): Flow<String> {
        val storageHolder = remoteDataSource.storageHolder
        // The holder's storage is set before its reference is read below.
        storageHolder.storage = FirebaseStorage.getInstance()

        val metadata = StorageMetadata.Builder()
            .setContentType(contentType)
            .build()

        // Locale.US keeps the digits ASCII whatever the device locale is. The stamp only has
        // second precision, so two uploads of the same file name to the same path within one
        // second get the same object name.
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

        // A null lastPathSegment is interpolated as the text "null".
        val ref = storageHolder.storage.reference
            .child("$path/${timeStamp}_${uri.lastPathSegment}")

        return ref
            .putFile(
                uri,
                metadata
            ).uploadMediaCoroutine(ref)
    }

    override suspend fun getWorkerDetails(): Flow<WorkerDetailsEntity> =
        remoteDataSource.getWorkerDetails()
            .map { details ->
                localDataSource.saveWorkerDetails(details)
                details.toEntity()
            }

    override suspend fun registerDeviceToken(): Flow<Unit> {
        // Registers the stored token; without one, a new FCM token is fetched and cached
        val token = localDataSource.preferences.sharedPreferences.getString("TOKEN", "")
        // A missing key gives "" and a stored null is also treated as absent.
        if (!token.isNullOrEmpty()) {
            return remoteDataSource.registerDeviceToken(token)
        }

        // In this branch the fetched token is only cached and the flow emits Unit.
        return remoteDataSource.getFcmToken()
            .map { fcmToken -> cacheDeviceToken(fcmToken) }
    }

    /**
     * This emits exactly one Unit and then completes.
     */
    override fun observeUserChanges(): Flow<Unit> = flow {
        emit(Unit)
    }

    override fun getUserById(id: String): Flow<UserEntity?> =
        remoteDataSource.getUserById(id)

    /**
     * The remote change runs once for each user the local source emits.
     */
    override suspend fun changePassword(
        email: String,
        oldPassword: String,
        newPassword: String
    ): Flow<Unit> = localDataSource.getUser()
        .map { user ->
            remoteDataSource.changePassword(user, email, oldPassword, newPassword)
        }

    override suspend fun updateZalriVel(info: ResidenceRequestEntity): Flow<Unit> =
        localDataSource.getUser()
            .map { user ->
                remoteDataSource.updateZalriVel(user, info)
            }

    override suspend fun updateUserLocation(
        latitude: String,
        longitude: String
    ): Flow<Unit> = localDataSource.getUser()
        .map { user ->
            remoteDataSource.updateUserLocation(user, latitude, longitude)
        }

    override suspend fun updateUserAccount(
        name: String,
        city: String,
        district: String,
        birthDate: String
    ): Flow<Unit> = localDataSource.getUser()
        .map { user ->
            remoteDataSource.updateUserAccount(user, name, city, district, birthDate)
        }

    override suspend fun changeUserStatusToBusy(): Flow<Unit> = localDataSource.getUser()
        .map { user ->
            remoteDataSource.changeUserStatusToBusy(user)
        }

    override suspend fun changeUserStatusToAvailable(): Flow<Unit> = localDataSource.getUser()
        .map { user ->
            remoteDataSource.changeUserStatusToAvailable(user)
        }

    override suspend fun cacheDeviceToken(token: String) {
        localDataSource.saveToken(token)
    }

    override suspend fun getMotivations(): Flow<MotivationsResponseEntity> =
        remoteDataSource.getMotivations().map { motivations -> motivations.toEntity() }

    override suspend fun getUser(): Flow<UserEntity> =
        localDataSource.getUser().map { user -> user.toEntity() }

    override fun observeUserStatus(): Flow<Boolean> =
        localDataSource.isUserLoggedIn()

    override suspend fun getWorkersRank(): Flow<List<WorkerDetailsEntity>> =
        remoteDataSource.getWorkersRank().map { workers -> workers.toEntity() }

    override suspend fun getUserReviews(page: Int): Flow<List<UserReviewEntity>> =
        remoteDataSource.getUserReviews(page).map { reviews -> reviews.toEntity() }

    override fun markHowToUseShown() {
        localDataSource.preferences.sharedPreferences.put("HOW_TO_USE", true)
    }

    override suspend fun getCachedWorkerDetails(): Flow<WorkerDetailsEntity> =
        localDataSource.getCachedWorkerDetails().map { details -> details.toEntity() }
}
