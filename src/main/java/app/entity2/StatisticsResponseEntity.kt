/*
 * Every field has a default, so an empty instance can be built. totalWorkerWage and
 * numberOfHoursBeforeBecameBusy are the only fields that cannot be null.
 */
package app.entity2

data class StatisticsResponseEntity(
    val tickets: Int? = 0,
    val requestsCounts: CountInfo? = null,
    val totalWorkerWage: Double = 0.0,
    val credits: Double? = null,
    val rateFactors: RateFactorsEntity? = null,
    val rateStats: RateStatsEntity? = null,
    val numberOfHoursBeforeBecameBusy: Int = 0,
    val weeklyStats: WeeklyStatsEntity? = null,

    )
