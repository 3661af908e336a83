/*
 * Builds one cold flow per user endpoint. Each flow, when collected, creates a call object from
 * this data source and the arguments and runs it inside the flow builder. Some call objects are
 * run through with and invoke(), others are invoked with the collector passed as this. getFcmToken
 * alone uses callbackFlow and does not take the data source.
 */
package user.remote

import app.support.SupportHelper
import app.user.api.UserApi
import com.pridefen.fanniapp.data.base.model.LoginResponse
import com.pridefen.fanniapp.data.user.model.MotivationsResponseModel
import com.pridefen.fanniapp.data.user.model.ResidenceRequestModel
import com.pridefen.fanniapp.data.user.model.ReviewModel
import com.pridefen.fanniapp.data.user.model.StatisticsResponseModel
import com.pridefen.fanniapp.data.user.model.WorkerDetailsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

/**
 * The user endpoints as cold flows: each call runs when the flow is collected and emits once.
 * The bodies are the flows of this package.
 */
class UserRemoteDataSource(
    val storageHolder: SupportHelper,
    val api: UserApi,
) {
    /**
     * Each collection sends a new login request; collecting twice logs in twice.
     */
    fun login(username: String, password: String): Flow<LoginResponse> =
        flow { with(UserLoginFlow(this@UserRemoteDataSource, username, password)) { invoke() } }

    fun logout(): Flow<Unit?> =
        flow { with(UserLogoutFlow(this@UserRemoteDataSource)) { invoke() } }

    /**
     * The username is the only input; the call object decides what is sent.
     */
    fun checkPassword(username: String): Flow<Unit?> =
        flow { CheckPasswordFlow(this@UserRemoteDataSource, username)(this) }

    fun resetPassword(username: String): Flow<Unit?> =
        flow { with(PasswordResetFlow(this@UserRemoteDataSource, username)) { invoke() } }

    fun changePassword(username: String, oldPassword: String, newPassword: String, confirmPassword: String): Flow<Unit?> =
        flow { ChangePasswordFlow(this@UserRemoteDataSource, username, oldPassword, newPassword, confirmPassword)(this) }

    fun getWorkerDetails(): Flow<WorkerDetailsModel> =
        flow { WorkerDetailsFlow(this@UserRemoteDataSource)(this) }

    /**
     * Registers the token it is given; getFcmToken below is one way to obtain a token.
     */
    fun registerDeviceToken(token: String): Flow<Unit?> =
        flow { with(DeviceTokenRegisterFlow(this@UserRemoteDataSource, token)) { invoke() } }

    /**
     * The FCM registration token, from Firebase Messaging.
     */
    fun getFcmToken(): Flow<String> =
        callbackFlow { FcmTokenFlow()(this) }

    fun getStatistics(): Flow<StatisticsResponseModel> =
        flow { StatisticsFlow(this@UserRemoteDataSource)(this) }

    fun getMotivations(): Flow<MotivationsResponseModel> =
        flow { MotivationsFlow(this@UserRemoteDataSource)(this) }

    fun getWorkersRank(): Flow<List<WorkerDetailsModel>> =
        flow { WorkersRankFlow(this@UserRemoteDataSource)(this) }

    /**
     * page passes through as given; this layer adds no bounds check.
     */
    fun getUserReviews(page: Int): Flow<List<ReviewModel>> =
        flow { UserReviewsFlow(this@UserRemoteDataSource, page)(this) }

    /**
     * Sends residence for userId, both passed through unchanged.
     */
    fun updateZalriVel(residence: ResidenceRequestModel, userId: String): Flow<Unit?> =
        flow { with(ResidenceUpdateFlow(this@UserRemoteDataSource, residence, userId)) { invoke() } }

    fun changeUserStatusToAvailable(): Flow<Unit?> =
        flow { ChangeStatusAvailableFlow(this@UserRemoteDataSource)(this) }
}
