/*
 * Turns remote request calls into coroutine flows that run on the IO dispatcher, and maps the
 * network models to and from app entities. Each public method wraps one datasource helper in a
 * flow. Some methods then add side effects before emitting. The two request-list calls save the
 * user's busy flag to the session store. The two apply calls also post an arrival estimate and
 * forward the first route duration for the request. A request-id check reads from the auth store.
 */
package app.requests.data

import app.entity.CostEstimationEntity
import app.entity.MaintenanceItemEntity
import app.entity.RequestsResponseEntity
import app.entity.SendCostRequestEntity
import app.entity.toRequestsResponseEntity

import app.requests.datasource.cancelRequestFlow
import app.requests.datasource.currentRequestFlow
import app.requests.datasource.doneRequestFlow
import app.requests.datasource.postponeRequestFlow
import app.requests.datasource.requestHistoryFlow
import app.requests.datasource.requestsFlow
import app.requests.datasource.RequestsRemoteDataSource
import app.requests.datasource.sendCostDetailsFlow
import app.requests.datasource.setEstimationTimeFlow
import app.requests.datasource.workDoneCostEstimationFlow
import app.requests.datasource.workerRequestsFlow

import app.requests.domain.RequestsRepository

import app.storage.RequestIdCollector
import app.storage.UserLocalDataSource

import com.pridefen.fanniapp.data.base.model.LoginResponse
import com.pridefen.fanniapp.data.requests.model.EstimateArrivalResponse
import com.pridefen.fanniapp.data.requests.model.MaintenanceItemModel
import com.pridefen.fanniapp.data.requests.model.SendCostRequestModel
import com.pridefen.fanniapp.data.requests.model.WorkDoneItemModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

/**
 * Two UserLocalDataSource instances are kept apart: sessionStore is read and rewritten whenever
 * request lists arrive, while authStore is read only by isRequestActive through
 * RequestIdCollector.
 */
class RequestsRepositoryImpl(
    private val remoteSource: RequestsRemoteDataSource,
    val authStore: UserLocalDataSource,
    private val sessionStore: UserLocalDataSource,
) : RequestsRepository {

    /**
     * For each response, the stored user is updated before the entity is emitted, so downstream
     * collectors see the entity only after saveUser has run; a worker status of "available" gives
     * isBusy false, while any other status or a null worker gives true.
     */
    override suspend fun getCurrentRequest(): Flow<RequestsResponseEntity> =
        flow { currentRequestFlow(remoteSource) }.flowOn(Dispatchers.IO).transform { response ->
            // Marks the stored user as busy unless the assigned worker is available
            sessionStore.getUser().collect { user ->
                user?.plainUser?.isBusy = response.worker?.status != "available"
                // The LoginResponse is rebuilt from the same token and the modified plainUser; if
                // no user is stored, LoginResponse(null, null) is saved.
                sessionStore.saveUser(LoginResponse(user?.token, user?.plainUser))
            }
            emit(response.toRequestsResponseEntity())
        }

    /**
     * Same busy-flag update as getCurrentRequest, with the filter passed through to requestsFlow.
     */
    override suspend fun getRequests(filter: String): Flow<RequestsResponseEntity> =
        flow { requestsFlow(filter, remoteSource) }.flowOn(Dispatchers.IO).transform { response ->
            sessionStore.getUser().collect { user ->
                user?.plainUser?.isBusy = response.worker?.status != "available"
                sessionStore.saveUser(LoginResponse(user?.token, user?.plainUser))
            }
            emit(response.toRequestsResponseEntity())
        }

    /**
     * Passes the id and reason to cancelRequestFlow and runs it on IO without further mapping.
     */
    override fun getRequestSummary(requestId: String, reason: String) =
        flow { cancelRequestFlow(requestId, reason, remoteSource) }
            .flowOn(Dispatchers.IO)

    /**
     * Delegates to doneRequestFlow on IO, unmapped.
     */
    override fun getRequestDetail(requestId: String) =
        flow { doneRequestFlow(requestId, remoteSource) }
            .flowOn(Dispatchers.IO)

    override suspend fun getWorkDoneCostEstimation(
        requestId: String,
        maintenanceItems: List<MaintenanceItemEntity>
    ): Flow<List<CostEstimationEntity>> =
        flow {
            // Each maintenance entity becomes a MaintenanceItemModel holding only its code and
            // amount.
            workDoneCostEstimationFlow(
                requestId,
                maintenanceItems.map { MaintenanceItemModel(it.code, it.amount) },
                remoteSource)
        }
            .flowOn(Dispatchers.IO)
            .map {
                // Each calculatedCost item maps one-to-one and in order to a CostEstimationEntity,
                // copying cost, discounted cost, amount and code.
                it.calculatedCost.map { costEstimation ->
                    CostEstimationEntity(
                        costEstimation.cost,
                        costEstimation.costAfterDiscount,
                        costEstimation.amount,
                        costEstimation.code
                    )
                }
            }

    override suspend fun applyToPrivateRequest(
        requestId: String,
        lat: String,
        lng: String,
        destLat: String,
        destLng: String,
        arrivalTime: String
    ): Flow<Unit> =
        flow { applyPrivateRequestFlow(requestId, lat, lng, remoteSource) }
            .flowOn(Dispatchers.IO)
            .transform {
                // The destination is passed first and the current position second, each as
                // "lat,lng"; lat "35.7" and lng "51.4" give "35.7,51.4". Errors from this call are
                // swallowed by catch, so the request flow still completes.
                remoteSource.applyRequestArrival("$destLat,$destLng", "$lat,$lng", arrivalTime)
                    .catch { }
                    .collect { result ->
                        result.handleEstimateArrival(requestId)
                    }
                // Unit is emitted once per upstream value, whether or not an arrival estimate was
                // received.
                emit(Unit)
            }

    override fun getRequestHistory(requestId: String) =
        flow { requestHistoryFlow(requestId, remoteSource) }
            .flowOn(Dispatchers.IO)

    /**
     * Same arrival handling as applyToPrivateRequest, but the first step calls applyRequestFlow.
     */
    override suspend fun applyToRequest(
        requestId: String,
        lat: String,
        lng: String,
        destLat: String,
        destLng: String,
        arrivalTime: String
    ): Flow<Unit> =
        flow { applyRequestFlow(requestId, lat, lng, remoteSource) }
            .flowOn(Dispatchers.IO)
            .transform {
                remoteSource.applyRequestArrival("$destLat,$destLng", "$lat,$lng", arrivalTime)
                    .catch { }
                    .collect { result ->
                        result.handleEstimateArrival(requestId)
                    }
                emit(Unit)
            }

    /**
     * Delegates to workerRequestsFlow with both ids on IO.
     */
    override fun getWorkerRequests(requestId: String, workerId: String) =
        flow { workerRequestsFlow(requestId, workerId, remoteSource) }
            .flowOn(Dispatchers.IO)

    override fun sendCostRequest(request: SendCostRequestEntity) =
        flow {
            // The entity is copied field by field into SendCostRequestModel, keeping the order of
            // the work-done list.
            sendCostDetailsFlow(
                SendCostRequestModel(
                    request.requestId,
                    request.workersWage,
                    request.partsCost,
                    request.partsCostInvoiceUrls,
                    request.workDoneList.map {
                        WorkDoneItemModel(
                            it.itemCode, it.quantity, it.text
                        )
                    }
                ),
                remoteSource
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The collector is handed to SaveRequestIdCoroutine; with no flowOn, it runs in the
     * collector's own context.
     */
    override fun observeRequestUpdates(requestId: String) =
        flow { SaveRequestIdCoroutine(this@RequestsRepositoryImpl, requestId)(this) }

    /**
     * Passes the id and reason to postponeRequestFlow on IO.
     */
    override fun getRequestPhotos(requestId: String, reason: String) =
        flow { postponeRequestFlow(requestId, reason, remoteSource) }
            .flowOn(Dispatchers.IO)

    /**
     * Emits true for each id from RequestIdCollector that equals requestId, and false otherwise.
     */
    override suspend fun isRequestActive(requestId: String): Flow<Boolean> =
        flow { RequestIdCollector(authStore).collect(this) }
            .flowOn(Dispatchers.IO)
            .map { requestId == it }

    // Sends the duration of the first leg of the first route for the request
    private suspend fun EstimateArrivalResponse.handleEstimateArrival(requestId: String) {
        // Skips the call when routes is null or empty; otherwise a duration value of 540 is sent
        // as the string "540", and any failure of setEstimationTimeFlow is swallowed by catch
        // while collect() drains the flow.
        this.routes.takeIf { it.isNullOrEmpty().not() }
            ?.let {
                this.routes?.get(0)?.legs?.get(0)?.duration?.value?.let {
                    flow { setEstimationTimeFlow(it.toString(), requestId, remoteSource) }
                        .flowOn(Dispatchers.IO).catch { }.catch { }
                        .collect()
                }
            }
    }
}
