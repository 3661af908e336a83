/*
 * Wraps one nullable rate, which is null when no value is given.
 */
package app.entity2

data class RateStatsEntity(
    val rate: Double? = null
)
