package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.FieldName

/**
 * Every field defaults to null, so a missing statistic stays distinct from zero. Wage and rate are
 * Double; counts, hours and percentage are Int.
 */
@Keep
data class WeeklyStatsModel(
    @FieldName(name = "totalWorkerWage") val totalWorkerWage: Double? = null,
    @FieldName(name = "rate") val rate: Double? = null,
    @FieldName(name = "totalNumberOfActiveRequests") val totalNumberOfActiveRequests: Int? = null,
    @FieldName(name = "totalNumberOfDoneRequests") val totalNumberOfDoneRequests: Int? = null,
    @FieldName(name = "totalNumberOfRequestsAppliedTo") val totalNumberOfRequestsAppliedTo: Int? = null,
    @FieldName(name = "totalNumberOfViewedRequests") val totalNumberOfViewedRequests: Int? = null,
    @FieldName(name = "totalAvailabilityWorkingHours") val totalAvailabilityWorkingHours: Int? = null,
    @FieldName(name = "activityPercentage") val activityPercentage: Int? = null
)
