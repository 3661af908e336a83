/*
 * Carries a user's statistics from JSON. Nested counts, rate and weekly models stay null when
 * absent, while wages and busy hours default to zero.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep

import com.squareup.moshi.Json

/**
 * Most fields are var, so they can change after parsing; tickets is nullable yet defaults to 0.
 */
@Keep
data class StatisticsResponseModel(
    @Json(name = "tickets") val tickets: Int? = 0,
    @Json(name = "requestCounts") var requestsCounts: RequestsCountsModel? = null,
    @Json(name = "totalWorkerWage") var totalWorkerWage: Double = 0.0,
    @Json(name = "totalWorkerWageThisWeek") var totalWorkerWageThisWeek: Double = 0.0,
    @Json(name = "credits") var credits: Double? = null,
    @Json(name = "rateFactors") var rateFactors: RateFactorsModel? = null,
    @Json(name = "rateStats") var rateStatsModel: RateStatsModel? = null,
    @Json(name = "numberOfHoursBeforeBecameBusy") var numberOfHoursBeforeBecameBusy: Int = 0,
    @Json(name = "weeklyStats") var weeklyStats: WeeklyStatsModel? = null
)
