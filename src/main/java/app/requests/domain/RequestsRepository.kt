/*
 * Declares the operations on the worker's requests, each returning a Flow. The suspend ones need a
 * coroutine even to obtain that flow. Several actions emit Unit?, so a null item can still arrive
 * without meaning a failure.
 */
package app.requests.domain

import app.entity.CostEstimationEntity
import app.entity.MaintenanceItemEntity
import app.entity.RequestsResponseEntity
import app.entity.SendCostRequestEntity
import kotlinx.coroutines.flow.Flow

/**
 * The worker's requests: the board, the lists by status and the actions on a request.
 */
interface RequestsRepository {
    suspend fun getCurrentRequest(): Flow<RequestsResponseEntity>
    suspend fun getRequests(filter: String): Flow<RequestsResponseEntity>
    fun getRequestSummary(requestId: String, reason: String): Flow<Unit?>
    fun getRequestDetail(requestId: String): Flow<Unit?>
    /**
     * Takes the chosen maintenance items of one request and yields their cost estimations as a
     * list.
     */
    suspend fun getWorkDoneCostEstimation(requestId: String, maintenanceItems: List<MaintenanceItemEntity>): Flow<List<CostEstimationEntity>>
    /**
     * Takes the same six string parameters as applyToRequest: the worker's position, the
     * destination and an arrival time.
     */
    suspend fun applyToPrivateRequest(requestId: String, lat: String, lng: String, destLat: String, destLng: String, arrivalTime: String): Flow<Unit>
    fun getRequestHistory(requestId: String): Flow<Unit?>
    suspend fun applyToRequest(requestId: String, lat: String, lng: String, destLat: String, destLng: String, arrivalTime: String): Flow<Unit>
    fun getWorkerRequests(requestId: String, workerId: String): Flow<Unit?>
    fun sendCostRequest(request: SendCostRequestEntity): Flow<Unit?>
    fun observeRequestUpdates(requestId: String): Flow<Unit>
    fun getRequestPhotos(requestId: String, reason: String): Flow<Unit?>
    /**
     * Emits a Boolean for the given request.
     */
    suspend fun isRequestActive(requestId: String): Flow<Boolean>
}
