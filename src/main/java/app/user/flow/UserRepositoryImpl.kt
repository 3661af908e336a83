/*
 * Implements the user repository on top of a remote data source, a local data source whose
 * preferences are Android SharedPreferences, and an in-memory worker-details cache. Read calls
 * wrap a remote flow and map its models to entities. Update calls first read the stored login
 * response from local storage, take the user's id or username from it, run the remote call, and
 * then write the results back locally. Several operations are inner Flow classes whose collect
 * creates an emitter for each upstream value. Most storage and network work runs only when the
 * returned flow is collected.
 */
package app.user.flow

import android.net.Uri
import app.entity2.MotivationsResponseEntity
import app.entity2.ResidenceRequestEntity
import app.entity2.StatisticsResponseEntity
import app.entity2.UserReviewEntity
import app.entity2.WorkerDetailsEntity
import app.mapper.toMotivationItemEntities
import app.mapper.toUserEntity
import app.mapper.toWorkerDetailsEntity
import app.model.UserEntity
import app.repository.UserRepository
import app.storage.UserLocalDataSource
import app.support.WorkerAnalytics
import app.support.putPreference
import app.support.uploadMedia
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.pridefen.fanniapp.data.base.model.LoginResponse
import com.pridefen.fanniapp.data.user.model.MotivationsResponseModel
import com.pridefen.fanniapp.data.user.model.ResidenceRequestModel
import com.pridefen.fanniapp.data.user.model.WorkerDetailsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import user.remote.ChangeStatusBusyFlow
import user.remote.UserAccountUpdateFlow as UserAccountUpdateRemoteFlow
import user.remote.UserLocationUpdateFlow
import user.remote.UserRemoteDataSource

class UserRepositoryImpl(
    val remoteDataSource: UserRemoteDataSource,
    val localDataSource: UserLocalDataSource,
    private val workerAnalytics: WorkerAnalytics
) : UserRepository {

    /**
     * The last worker details read from the server, kept in memory.
     */
    val workerDetailsCache = WorkerDetailsCache()

    override suspend fun login(username: String, password: String): Flow<UserEntity?> =
        LoginUserFlow2(remoteDataSource.login(username, password), this)

    /**
     * Each value from the remote logout flow clears the USER and WORKER_DETAILS preferences, then
     * becomes the stored TOKEN value. TOKEN is not removed, so a device token outlives the
     * session.
     */
    override suspend fun logout(): Flow<String?> {
        return remoteDataSource.logout()
            .map {
                val sharedPreferences = localDataSource.preferences.sharedPreferences
                // commit() writes synchronously, so the user entry is gone before the next line
                // runs. The two removals are two separate edits.
                sharedPreferences.edit().remove("USER").commit()
                sharedPreferences.edit().remove("WORKER_DETAILS").commit()

                // Falls back to "" when no token is stored; the String? return type still allows
                // null from the preferences API.
                localDataSource.preferences.sharedPreferences
                    .getString("TOKEN", "")
            }
    }

    /**
     * Creates the first password (sent to the worker) for [username]. The server answers 406 when
     * the worker already has one.
     */
    fun checkPassword(username: String): Flow<Unit?> =
        remoteDataSource.checkPassword(username)

    fun resetPassword(username: String): Flow<Unit?> =
        remoteDataSource.resetPassword(username)

    override suspend fun getStatistics(): Flow<StatisticsResponseEntity> {
        return StatisticsFlow(remoteDataSource.getStatistics())
    }

    /**
     * The storage instance, metadata, timestamp and reference are all fixed when this method is
     * called, not when the flow is collected. A flow collected later still uploads under the
     * earlier timestamp.
     */
    override fun uploadFile(
        path: String,
        uri: Uri,
        contentType: String?
    ): Flow<String> {
        val storageHolder = remoteDataSource.storageHolder
        storageHolder.storage = FirebaseStorage.getInstance()

        val metadata = StorageMetadata.Builder()
            .setContentType(contentType)
            .build()

        // Locale.US keeps the digits ASCII whatever the device locale is, so object names keep the
        // same shape on every device.
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

        // The object name is the timestamp, an underscore and the URI's last path segment, under
        // path. Two uploads of the same file within one second get the same name.
        val ref = storageHolder.storage.reference
            .child("$path/${timeStamp}_${uri.lastPathSegment}")

        return callbackFlow {
            uploadMedia(
                ref.putFile(
                    uri,
                    metadata
                ), ref
            )
        }
    }

    /**
     * Saves the details (locally and in memory) and updates the stored user's busy flag.
     */
    override suspend fun getWorkerDetails(): Flow<WorkerDetailsEntity> =
        WorkerDetailsFlow(remoteDataSource.getWorkerDetails(), this)

    /**
     * The stored token is read when this method is called, and that read chooses which of the two
     * flows is returned.
     */
    override suspend fun registerDeviceToken(): Flow<Unit?> {
        // Registers the stored token; without one, a new FCM token is fetched and cached
        val token = localDataSource.preferences.sharedPreferences.getString("TOKEN", "")
        // isNullOrEmpty treats both an absent key (default "") and a null value as "no token".
        if (!token.isNullOrEmpty()) {
            return remoteDataSource.registerDeviceToken(token)
        }

        // In this branch the fetched token is only saved locally through cacheDeviceToken; this
        // flow does not send it to the server.
        return remoteDataSource.getFcmToken()
            .map { fcmToken -> cacheDeviceToken(fcmToken) }
    }

    /**
     * Emits one Unit. The token is saved before the remote registration runs, so it stays saved
     * even if registration throws during collection.
     */
    suspend fun registerDeviceToken(token: String): Flow<Unit> {
        return flowOf(token).map { deviceToken ->
            localDataSource.saveToken(deviceToken)
            // collect() waits inside map for the remote flow to finish and drops its values, so
            // the Unit is emitted only after registration completes.
            remoteDataSource.registerDeviceToken(deviceToken)
                .collect()
        }
    }

    /**
     * The FCM token stored under TOKEN ("" when none).
     */
    fun getFcmToken(): Flow<String?> = flow { FcmTokenFetcher(this@UserRepositoryImpl).fetch(this) }

    /**
     * Emits a single Unit and completes; it does not watch storage for later changes.
     */
    override fun observeUserChanges(): Flow<Unit> = flow {
        emit(Unit)
    }

    /**
     * The try/catch covers only building the flow. map runs lazily, so an exception from the
     * remote call during collection reaches the collector instead of turning into flowOf(Unit).
     */
    override suspend fun changePassword(oldPass: String, newPass: String, confirmPass: String): Flow<Unit> =
        try {
            localDataSource.getUser().map { response ->
                // Skipped when no user is cached
                response?.plainUser?.username?.let { username ->
                    remoteDataSource.changePassword(
                        username,
                        oldPass,
                        newPass,
                        confirmPass
                    ).collect()
                }
                // Emits Unit for each cached-user value, whether or not the password call ran.
                Unit
            }
        } catch (e: Exception) {
            flowOf(Unit)
        }

    /**
     * Same pattern as changePassword, but it is keyed by the user id, and the catch likewise
     * covers only flow construction.
     */
    override suspend fun updateZalriVel(residenceRequestEntity: ResidenceRequestEntity): Flow<Unit> =
        try {
            localDataSource.getUser().map { response ->
                response?.plainUser?.id?.let { userId ->

                    val requestModel =
                        ResidenceRequestModel(
                            residenceRequestEntity.nationality,
                            residenceRequestEntity.residenceType,
                            residenceRequestEntity.sponsorName,
                            residenceRequestEntity.careerAccordingToResidence,
                            residenceRequestEntity.organizationName,
                            residenceRequestEntity.identityImageUrl,
                            residenceRequestEntity.commercialLicenseImageUrl,
                            residenceRequestEntity.termsUrl,
                            residenceRequestEntity.sponsorPhoneNumber
                        )

                    // The model fields are copied from the entity positionally, in the
                    // constructor's parameter order.
                    remoteDataSource.updateZalriVel(
                        requestModel,
                        userId
                    ).collect()
                }
                Unit
            }
        } catch (e: Exception) {
            flowOf(Unit)
        }

    override suspend fun updateUserLocation(
        latitude: String,
        longitude: String
    ): Flow<Unit> = UserLocationFlow(localDataSource.getUser(), latitude, longitude)

    /**
     * The four arguments are handed on by position to the first_name, last_name, email and
     * mobile_number parameters of UserAccountUpdateFlow.
     */
    override suspend fun updateUserAccount(
        name: String,
        city: String,
        district: String,
        birthDate: String
    ): Flow<Unit> = UserAccountUpdateFlow(localDataSource.getUser(), name, city, district, birthDate)

    override suspend fun changeUserStatusToBusy(): Flow<Unit> = BusyStatusFlow(localDataSource.getUser())

    /**
     * For every value the remote call emits, the cached user is marked not busy and saved. The
     * outer map emits Unit after the remote flow completes. A null cached response saves nothing.
     */
    override suspend fun changeUserStatusToAvailable(): Flow<Unit> {
        return localDataSource.getUser().map { response ->
            remoteDataSource.changeUserStatusToAvailable()
                .collect {
                    // Persist the cached user as no longer busy
                    response?.run {
                        // Only the in-memory object is changed here; the next line persists it. A
                        // null plainUser still saves the response unchanged.
                        plainUser?.isBusy = false
                        localDataSource.saveUser(this)
                    }
                }

        }
    }

    /**
     * Only saves locally; registration with the server happens through registerDeviceToken.
     */
    override suspend fun cacheDeviceToken(token: String) {
        localDataSource.saveToken(token)
    }

    override suspend fun getMotivations(): Flow<MotivationsResponseEntity> =
        MotivationsFlow(remoteDataSource.getMotivations())

    /**
     * A missing stored user or plainUser yields null instead of an error.
     */
    override suspend fun getUser(): Flow<UserEntity?> =
        localDataSource.getUser().map { user -> user?.plainUser?.toUserEntity() }

    override fun observeUserStatus(): Flow<Boolean> =
        localDataSource.isUserLoggedIn()

    override suspend fun getWorkersRank(): Flow<List<WorkerDetailsEntity>> =
        WorkersRankFlow(remoteDataSource.getWorkersRank())

    override suspend fun getUserReviews(page: Int): Flow<List<UserReviewEntity>> =
        UserReviewsFlow(remoteDataSource.getUserReviews(page))

    /**
     * Written with the same key and read with a default of false by isHowToUseShown, so the two
     * methods must keep the key in sync.
     */
    override fun markHowToUseShown() {
        localDataSource.preferences.sharedPreferences.putPreference("HOW_TO_USE", true)
    }

    fun isHowToUseShown() = localDataSource.preferences.sharedPreferences.getBoolean("HOW_TO_USE", false)

    override suspend fun getCachedWorkerDetails(): Flow<WorkerDetailsEntity?> =
        CachedWorkerDetailsFlow(localDataSource.getCachedWorkerDetails())

    /**
     * For each cached-user value, the remote busy call runs, the stored user is updated for every
     * value it emits, and then one Unit goes downstream.
     */
    inner class BusyStatusFlow(private val flow:Flow<LoginResponse?>):Flow<Unit>{
        override suspend fun collect(collector:FlowCollector<Unit>) = flow.collect(object : FlowCollector<LoginResponse?> {
                override suspend fun emit(value:LoginResponse?) =
                    BusyStatusEmitter(collector).emit(value)
            })

        inner class BusyStatusEmitter(private val collector:FlowCollector<Unit>) : FlowCollector<LoginResponse?> {
            override suspend fun emit(value: LoginResponse?) {
                flow { ChangeStatusBusyFlow(remoteDataSource)(this) }.flowOn(Dispatchers.IO).collect(UserBusyUpdater(value))
                collector.emit(Unit)
            }
        }
    }
    /**
     * Holds the response read before the remote call and saves it with isBusy = true each time the
     * remote flow emits, whatever value it emits.
     */
    inner class UserBusyUpdater(private val response:LoginResponse?) : FlowCollector<Unit?> {
        override suspend fun emit(value:Unit?) {
            response?.apply{
                plainUser?.isBusy = true
                localDataSource.saveUser(this)
            }
        }
    }


    /**
     * For each cached-user value, runs the account update when a user id exists, saves any
     * returned worker details, and emits Unit in both cases.
     */
    inner class UserAccountUpdateFlow(
        private val flow:Flow<LoginResponse?>,
        private val first_name:String,
        private val last_name:String,
        private val email:String,
        private val mobile_number:String,
    ) : Flow<Unit> {
        override suspend fun collect(collector:FlowCollector<Unit>) = flow.collect(object : FlowCollector<LoginResponse?>{
                override suspend fun emit(value:LoginResponse?) = UserAccountUpdateEmitter(collector).run{emit(value)}
        })
        inner class UserAccountUpdateEmitter(
            private val collector:FlowCollector<Unit>
        ) : FlowCollector<LoginResponse?> {
            override suspend fun emit(value:LoginResponse?) {
                // With no user or id, the remote update is skipped entirely, but Unit is still
                // emitted below.
                value?.plainUser?.id?.let {
                    flow<WorkerDetailsModel> {
                        with(UserAccountUpdateRemoteFlow(
                            remoteDataSource,
                            first_name,
                            last_name,
                            email,
                            mobile_number,
                            it
                        )) { invoke() }
                    }.flowOn(Dispatchers.IO).collect(WorkerDetailsSaver())
                }
                collector.emit(Unit)
            }
        }
    }

    /**
     * The sink for worker details returned by the account update, keeping local storage and the
     * in-memory cache in step.
     */
    inner class WorkerDetailsSaver():FlowCollector<WorkerDetailsModel?>{
        override suspend fun emit(value:WorkerDetailsModel?) = saveWorkerDetails(value)
        suspend fun saveWorkerDetails(workerDetails:WorkerDetailsModel?) {
            // Local storage is written before the memory cache. If the local save throws, the
            // cache keeps its previous value.
            localDataSource.saveWorkerDetails(workerDetails)
            workerDetailsCache.store(workerDetails)
        }
    }

    /**
     * For each cached-user value, sends the coordinates when a user id exists and emits Unit in
     * either case. The latitude and longitude are passed on as the strings received.
     */
    inner class UserLocationFlow(
        private val flow:Flow<LoginResponse?>,
        private val latitude:String,
        private val longitude:String,
    ) : Flow<Unit> {
        override suspend fun collect(collector:FlowCollector<Unit>) = flow.collect(object : FlowCollector<LoginResponse?> {
                override suspend fun emit(value:LoginResponse?) = UserLocationEmitter(collector).run{emit(value)}
            })
        inner class UserLocationEmitter(private val collector:FlowCollector<Unit>) : FlowCollector<LoginResponse?> {
            override suspend fun emit(value:LoginResponse?) {
                value?.plainUser?.id?.let {
                    // runs the update; its emitted values are not used
                    flow<Unit?> {
                        with(UserLocationUpdateFlow(
                            remoteDataSource,
                            it,
                            latitude,
                            longitude
                        )) { invoke() }
                    }
                        .flowOn(Dispatchers.IO)
                        .collect()
                }
                collector.emit(Unit)
            }
        }
    }

    /**
     * Maps each remote motivations model to an entity, converting the motivations and punishments
     * lists separately with the same mapper.
     */
    inner class MotivationsFlow(private val flow:Flow<MotivationsResponseModel>):Flow<MotivationsResponseEntity>{
        override suspend fun collect(collector:FlowCollector<MotivationsResponseEntity>) = flow.collect(object:FlowCollector<MotivationsResponseModel>{
            override suspend fun emit(value:MotivationsResponseModel) = MotivationsEmitter(collector).run{emit(value)}
        })
        inner class MotivationsEmitter(private val collector:FlowCollector<MotivationsResponseEntity>):FlowCollector<MotivationsResponseModel>{
            override suspend fun emit(value:MotivationsResponseModel) {
                val entity = MotivationsResponseEntity(
                    value.motivations.toMotivationItemEntities(),
                    value.punishments.toMotivationItemEntities()
                )
                collector.emit(entity)
            }
        }
    }

    /**
     * Maps stored worker details to entities value by value; a null model is passed on as null, so
     * collectors must handle a missing cache.
     */
    inner class CachedWorkerDetailsFlow(
        private val flow:Flow<WorkerDetailsModel?>
    ) : Flow<WorkerDetailsEntity?> {
        override suspend fun collect(collector:FlowCollector<WorkerDetailsEntity?>) = flow.collect(object : FlowCollector<WorkerDetailsModel?> {
                override suspend fun emit(value: WorkerDetailsModel?) = CachedWorkerDetailsEmitter(collector).run { emit(
                    value)
                }
            })
        inner class CachedWorkerDetailsEmitter(private val collector:FlowCollector<WorkerDetailsEntity?>) : FlowCollector<WorkerDetailsModel?> {
            override suspend fun emit(value:WorkerDetailsModel?) {
                collector.emit(value?.toWorkerDetailsEntity())
            }
        }
    }

}
