package app.user.flow

import com.pridefen.fanniapp.data.user.model.ResidenceRequestModel

import app.entity2.ResidenceRequestEntity
import app.storage.UserLocalDataSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import remote.UserRemoteDataSource

class UserRepositoryImpl(
    private val remoteDataSource: UserRemoteDataSource,
    private val localDataSource: UserLocalDataSource
) {


    suspend fun changePassword(oldPass: String, newPass: String, confirmPass: String) =
        try {
            // Nothing runs until the returned flow is collected. The request is sent again on
            // every cached-user emission, and each emission waits for the remote flow to complete.
            localDataSource.getCachedUser().map { response ->
                // Skipped when no user is cached
                response?.plainUser?.username?.let { username ->
                    remoteDataSource.changePassword(
                        username,
                        oldPass,
                        newPass,
                        confirmPass
                    ).collect()
                }
                // Unit is emitted whether or not a request was sent, so collectors cannot tell a
                // skipped call from a finished one.
                Unit
            }
        } catch (e: Exception) {
            flowOf(Unit)
        }


    suspend fun updateZalriVel(residenceRequestEntity: ResidenceRequestEntity) =
        try {
            // The request is sent only when the cached user has an id.
            localDataSource.getCachedUser().map { response ->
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


    suspend fun logout(): Flow<String?> {
        // Wrapping in flowOf defers the preference edits until collection.
        return flowOf(Unit).map {
            val sharedPreferences = localDataSource.preferences.sharedPreferences
            sharedPreferences.edit().remove("USER").commit()
            sharedPreferences.edit().remove("WORKER_DETAILS").commit()

            // TOKEN is not removed and is returned, or "" when absent.
            localDataSource.preferences.sharedPreferences
                .getString("TOKEN", "")
        }


    }

    suspend fun changeUserStatusToAvailable(): Flow<Unit> {
        return localDataSource.getCachedUser().map { response ->
            remoteDataSource.changeUserStatusToAvailable()
                .collect {
                    // Persist the cached user as no longer busy
                    response?.run {
                        // The cached object is changed in place and saved once for each value the
                        // status flow emits.
                        plainUser?.isBusy = false
                        localDataSource.saveUser(this)
                    }
                }

        }
    }


    suspend fun registerDeviceToken(token: String): Flow<Unit> {
        return flowOf(token).map { deviceToken ->
            localDataSource.saveToken(deviceToken)
            remoteDataSource.registerDeviceToken(deviceToken)
                .collect()
        }
    }


}
