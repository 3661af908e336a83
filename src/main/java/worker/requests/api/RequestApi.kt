/*
 * Declares the worker-side HTTP endpoints for service requests as a Retrofit interface of suspend
 * functions. Models go in the request body and plain values in query parameters. A call declared
 * with a parsed result type throws on a non-2xx reply. A call returning Response<Unit> gives back
 * the status without throwing, so callers must check it. Paths resolve against the Retrofit base
 * URL, except the directions call.
 */
package worker.requests.api

import com.pridefen.fanniapp.data.requests.model.ApplyToRequestModel
import com.pridefen.fanniapp.data.requests.model.ArrivalTimeRequestModel
import com.pridefen.fanniapp.data.requests.model.CancelPostponeRequestModel
import com.pridefen.fanniapp.data.requests.model.CancelRequestModel
import com.pridefen.fanniapp.data.requests.model.EstimateArrivalResponse
import com.pridefen.fanniapp.data.requests.model.PostponeRequestModel
import com.pridefen.fanniapp.data.requests.model.RequestIdModel
import com.pridefen.fanniapp.data.requests.model.RequestsResponseModel
import com.pridefen.fanniapp.data.requests.model.SendCostRequestModel
import com.pridefen.fanniapp.data.requests.model.WorkDoneCostEstimationRequestModel
import com.pridefen.fanniapp.data.requests.model.WorkDoneCostEstimationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface RequestApi {
    /**
     * All statuses travel as one query value, so the caller must encode the whole set into this
     * single string.
     */
    @GET("requests/worker")
    suspend fun getWorkerRequests(
        @Query("requestStatusesArray") states: String,
    ): RequestsResponseModel

    /**
     * activateRequest and markRequestDone send the same RequestIdModel body and differ only in
     * HTTP method and path.
     */
    @POST("requests/activate")
    suspend fun activateRequest(
        @Body model: RequestIdModel,
    ): Response<Unit>

    @PUT("requests/worker/cancel")
    suspend fun cancelWorkerRequest(
        @Body model: CancelRequestModel,
    ): Response<Unit>

    @PUT("requests/done")
    suspend fun markRequestDone(
        @Body model: RequestIdModel,
    ): Response<Unit>

    @PUT("requests/costDetails")
    suspend fun sendCostDetails(
        @Body model: SendCostRequestModel,
    ): Response<Unit>

    /**
     * The absolute URL makes Retrofit bypass the base URL for this call. The key is sent as a
     * query parameter, so it is part of the request URL.
     */
    @GET("https://maps.googleapis.com/maps/api/directions/json")
    suspend fun fetchDirections(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("key") apiKey: String,
    ): EstimateArrivalResponse

    /**
     * The leading slash resolves this path from the host root and drops any path segment of the
     * base URL, unlike the relative paths around it.
     */
    @PUT("/requests/setEstimationTimeToArrive")
    suspend fun updateArrivalTime(
        @Body model: ArrivalTimeRequestModel,
    ): Response<Unit>

    /**
     * Takes no parameters and parses the same RequestsResponseModel type as getWorkerRequests.
     */
    @GET("workers/board/main")
    suspend fun getWorkerBoard(): RequestsResponseModel

    @POST("requests/apply")
    suspend fun applyToRequest(
        @Body model: ApplyToRequestModel,
    ): Response<Unit>

    @POST("requests/postpone")
    suspend fun postponeRequest(
        @Body model: PostponeRequestModel,
    ): Response<Unit>

    /**
     * Unlike the other POST calls here, this returns a parsed body, so a failed reply surfaces as
     * an exception rather than a status.
     */
    @POST("requests/worker/costEstimation")
    suspend fun estimateWorkDoneCost(
        @Body body: WorkDoneCostEstimationRequestModel,
    ): WorkDoneCostEstimationResponse

    /**
     * Sends the same ApplyToRequestModel body as applyToRequest; only the endpoint differs.
     */
    @POST("requests/private/apply")
    suspend fun applyToPrivateRequest(
        @Body model: ApplyToRequestModel,
    ): Response<Unit>

    @PUT("requests/postpone/cancel")
    suspend fun cancelPostponeRequest(
        @Body model: CancelPostponeRequestModel,
    ): Response<Unit>
}
