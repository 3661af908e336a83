/*
 * Response payload of worker requests and worker info; both default to null.
 */
package app.entity

data class RequestsResponseEntity(
    val requests: List<FenranoRequestEntity>? = null,
    val worker: WorkerInfoEntity? = null
)
