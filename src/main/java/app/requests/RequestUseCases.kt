package app.requests

import app.entity.RequestsResponseEntity
import app.requests.data.RequestsRepositoryImpl
import kotlinx.coroutines.flow.Flow

// The use cases the view models hold over the requests repository. Each exposes the repository
// under the name its callers use.

class AcceptRequestUseCase(val repository: RequestsRepositoryImpl)

class ApplyRequestApi(val repository: RequestsRepositoryImpl)

class ApplyRequestRepository(val api: RequestsRepositoryImpl) {
    val chatSource: RequestsRepositoryImpl get() = api
}

class CancelPostponeApi(val api: RequestsRepositoryImpl)

class CancelRequestUseCase(val api: RequestsRepositoryImpl)

class GetAllRequestsUseCase(val repository: RequestsRepositoryImpl)

class GetCurrentRequestUseCase(val dataSource: RequestsRepositoryImpl)

class GetPostponeRequestsUseCase(val service: RequestsRepositoryImpl) {
    /**
     * The worker's requests with the given statuses (comma-separated).
     */
    suspend fun fetchRequests(status: String): Flow<RequestsResponseEntity> = service.getRequests(status)
}

class RefuseRequestUseCase(val repository: RequestsRepositoryImpl)
