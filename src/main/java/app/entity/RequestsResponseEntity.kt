package app.entity

/**
 * Both fields default to null, so callers must handle either being absent.
 */
data class RequestsResponseEntity(
    val requests: List<ServiceRequestEntity>? = null,
    val worker: WorkerInfoEntity? = null
)
