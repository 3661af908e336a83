/*
 * Weekly worker statistics parsed by Moshi; every field is nullable and defaults to null, so
 * absent values arrive as null rather than zero.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class WeeklyStatsModel(
    @Json(name = "totalWorkerWage") val totalWorkerWage: Double? = null,
    @Json(name = "rate") val rate: Double? = null,
    @Json(name = "totalNumberOfActiveRequests") val totalNumberOfActiveRequests: Int? = null,
    @Json(name = "totalNumberOfDoneRequests") val totalNumberOfDoneRequests: Int? = null,
    @Json(name = "totalNumberOfRequestsAppliedTo") val totalNumberOfRequestsAppliedTo: Int? = null,
    @Json(name = "totalNumberOfViewedRequests") val totalNumberOfViewedRequests: Int? = null,
    @Json(name = "totalAvailabilityWorkingHours") val totalAvailabilityWorkingHours: Int? = null,
    @Json(name = "activityPercentage") val activityPercentage: Int? = null
)
