/*
 * Thirteen nullable counters, each defaulting to 0. A caller can still pass null explicitly, so
 * readers must handle both null and zero.
 */
package app.entity2

data class RateFactorsEntity(
    val helpful: Int? = 0,
    val onTime: Int? = 0,
    val goodHygiene: Int? = 0,
    val goodBehaviour: Int? = 0,
    val responsive: Int? = 0,
    val quick: Int? = 0,
    val notCommittedToPrices: Int? = 0,
    val badhygiene: Int? = 0,
    val lowBehaviour: Int? = 0,
    val slow: Int? = 0,
    val talkative: Int? = 0,
    val notResponsive: Int? = 0,
    val delay: Int? = 0
)
