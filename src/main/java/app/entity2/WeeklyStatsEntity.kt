/*
 * Eight nullable weekly figures, all defaulting to null. Unlike the zero defaults in
 * RateFactorsEntity, a missing value here stays distinct from zero.
 */
package app.entity2

data class WeeklyStatsEntity(
    val totalWorkerWage: Double? = null,
    val rate: Double? = null,
    val totalNumberOfActiveRequests: Int? = null,
    val totalNumberOfDoneRequests: Int? = null,
    val totalNumberOfRequestsAppliedTo: Int? = null,
    val totalNumberOfViewedRequests: Int? = null,
    val totalAvailabilityWorkingHours: Int? = null,
    val activityPercentage: Int? = null

)
