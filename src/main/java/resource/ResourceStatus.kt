package resource

/**
 * The state of a [Resource]: nothing asked yet (Initial), a request running (Idle, as the screens
 * read it: they show their loading overlay on it), loading, refreshing, done, or failed.
 */
sealed class ResourceStatus {
    object Initial : ResourceStatus()
    object Idle : ResourceStatus()
    object Loading : ResourceStatus()
    object Refreshing : ResourceStatus()
    object Succeeded : ResourceStatus()
    object Failed : ResourceStatus()
}
