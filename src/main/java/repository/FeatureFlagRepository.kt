package repository

import kotlinx.coroutines.flow.Flow

/**
 * The features Remote Config switches on or off for the requests board: chat, call and cancelling a
 * request.
 */
interface FeatureFlagRepository {
    fun getChatFeature(): Flow<Boolean>
    fun getCallFeature(): Flow<Boolean>
    fun getCancelFeature(): Flow<Boolean>
}
