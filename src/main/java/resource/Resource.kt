/*
 * Pairs a load status with optional data and a failure exception, both null by default.
 */
package resource

data class Resource<T> (
    val state: ResourceStatus,
    val data: T? = null,
    val exception: Throwable? = null
)
