/*
 * Worker status and fields; status defaults to null, fields to an empty list.
 */
package app.entity

data class WorkerInfoEntity(
    val status: String? = null,
    val fields: List<String>? = emptyList()
)
