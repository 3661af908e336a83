/*
 * Declares the worker account's HTTP endpoints for Retrofit: login, push-token registration and
 * unsubscription, password changes, account and profile data, location, statistics, rank, reviews
 * and busy/available status. Each call is a suspend function that the generated client runs as one
 * request. Calls returning a model have the parsed body as their result, and Retrofit throws on a
 * non-2xx status. Calls returning Response<Unit> do not throw on an error status, so the caller
 * must check isSuccessful or the code itself.
 */
package app.user.api

import com.pridefen.fanniapp.data.base.model.LoginResponse
import com.pridefen.fanniapp.data.user.model.ChangePasswordRequestModel
import com.pridefen.fanniapp.data.user.model.CheckForPasswordRequestModel
import com.pridefen.fanniapp.data.user.model.DeviceTokenRequestModel
import com.pridefen.fanniapp.data.user.model.LocationRequestModel
import com.pridefen.fanniapp.data.user.model.LoginRequestModel
import com.pridefen.fanniapp.data.user.model.MotivationsResponseModel
import com.pridefen.fanniapp.data.user.model.ResetPasswordRequestModel
import com.pridefen.fanniapp.data.user.model.ResidenceRequestModel
import com.pridefen.fanniapp.data.user.model.ReviewModel
import com.pridefen.fanniapp.data.user.model.StatisticsResponseModel
import com.pridefen.fanniapp.data.user.model.UpdateProfileRequestModel
import com.pridefen.fanniapp.data.user.model.WorkerDetailsModel

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Body

interface UserApi {

    /**
     * Returns the body directly, so a failed login reaches the caller as an exception and not as a
     * status code.
     */
    @POST("workers/login")
    suspend fun login(
        @Body model: LoginRequestModel,
    ): LoginResponse

    @POST("pushNotification/register")
    suspend fun registerDeviceToken(
        @Body request: DeviceTokenRequestModel
    ): Response<Unit>

    /**
     * Sends a PATCH with no body to the unsubscribe endpoint; the call takes no token or user
     * argument.
     */
    @PATCH("pushNotification/unsubscribe")
    suspend fun logout(): Response<Unit>

    @POST("workers/change-password")
    suspend fun changePassword(
        @Body request: ChangePasswordRequestModel,
    ): Response<Unit>

    @POST("users/reset-password")
    suspend fun resetPassword(
        @Body model: ResetPasswordRequestModel,
    ): Response<Unit>

    @POST("workers/set-first-password")
    suspend fun setFirstPassword(
        @Body checkForPasswordRequestModel: CheckForPasswordRequestModel,
    ): Response<Unit>

    @GET("users/account")
    suspend fun getAccount(): WorkerDetailsModel

    @PATCH("users/location")
    suspend fun updateLocation(
        @Body locationRequestModel: LocationRequestModel,
    ): Response<Unit>

    @GET("workers/motivationsAndPunishments")
    suspend fun getMotivations(): MotivationsResponseModel

    @GET("workers/rank")
    suspend fun getWorkersRank(): List<WorkerDetailsModel>

    /**
     * limit=10 is fixed in the path, and pageIndex is appended unchanged as skip, e.g. pageIndex
     * 20 gives users/reviews?limit=10&skip=20; no page-to-offset multiplication happens here.
     */
    @GET("users/reviews?limit=10")
    suspend fun getReviews(
        @Query("skip") pageIndex: Int,
    ): List<ReviewModel>

    @GET("requests/worker/statistics")
    suspend fun getStatistics(
    ): StatisticsResponseModel

    /**
     * Status changes carry no body; the path alone selects the new state.
     */
    @PATCH("workers/change-status-to-busy")
    suspend fun setStatusBusy(
    ): Response<Unit>

    @PATCH("workers/change-status-to-available")
    suspend fun setStatusAvailable(
    ): Response<Unit>

    /**
     * userId fills the {userId} placeholder, which Retrofit URL-encodes, and the response is the
     * updated worker model.
     */
    @PATCH("users/{userId}")
    suspend fun updateProfile(
        @Body editProfileRequest: UpdateProfileRequestModel,
        @Path("userId") userId: String,
    ): WorkerDetailsModel

    @PATCH("workers/{id}/residence-info")
    suspend fun updateZalriVel(
        @Body requestModel: ResidenceRequestModel,
        @Path("id") userId: String,
    ): Response<Unit>
}
