package resource

/** The state of a [Resource]: nothing asked yet, loading, refreshing, done, or failed. */
sealed class ResourceStatus {
    object Idle : ResourceStatus()
    object Loading : ResourceStatus()
    object Refreshing : ResourceStatus()
    object Succeeded : ResourceStatus()
    object Failed : ResourceStatus()
}
