package app.entity2

/**
 * Request counters of the statistics: canceled, done, active, reviewed and postponed requests, and
 * the total of done requests.
 */
data class CountInfo(
    val cancelledRequests: Int = 0,
    val completeRequests: Int = 0,
    val inProgressRequests: Int = 0,
    val reviewRequests: Int = 0,
    val postponedRequests: Int = 0,
    val totalRequests: Int = 0,
)
