package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep

import hh.p_2

/**
 * Wage totals and hour count are non-null with zero defaults, so omitted reads as zero; tickets
 * defaults to 0 yet accepts null.
 */
@Keep
data class StatisticsResponseModel(
    @p_2(name = "tickets") val tickets: Int? = 0,
    @p_2(name = "requestCounts") var requestsCounts: RequestsCountsModel? = null,
    @p_2(name = "totalWorkerWage") var totalWorkerWage: Double = 0.0,
    @p_2(name = "totalWorkerWageThisWeek") var totalWorkerWageThisWeek: Double = 0.0,
    @p_2(name = "credits") var credits: Double? = null,
    @p_2(name = "rateFactors") var rateFactors: RateFactorsModel? = null,
    @p_2(name = "rateStats") var rateStatsModel: RateStatsModel? = null,
    @p_2(name = "numberOfHoursBeforeBecameBusy") var numberOfHoursBeforeBecameBusy: Int = 0,
    @p_2(name = "weeklyStats") var weeklyStats: WeeklyStatsModel? = null
)
