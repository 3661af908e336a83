/*
 * Carries per-factor rating counts parsed by Moshi, with positive factors such as helpful or
 * onTime alongside negative ones such as slow or delay. Each JSON key matches its property name,
 * including the lowercase "badhygiene".
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class RateFactorsModel(
    @Json(name = "helpful")
    val helpful: Int? = 0,
    @Json(name = "onTime")
    val onTime: Int? = 0,
    @Json(name = "goodHygiene")
    val goodHygiene: Int? = 0,
    @Json(name = "goodBehaviour")
    val goodBehaviour: Int? = 0,
    @Json(name = "responsive")
    val responsive: Int? = 0,
    @Json(name = "quick")
    val quick: Int? = 0,
    @Json(name = "notCommittedToPrices")
    val notCommittedToPrices: Int? = 0,
    @Json(name = "badhygiene")
    val badhygiene: Int? = 0,
    @Json(name = "lowBehaviour")
    val lowBehaviour: Int? = 0,
    @Json(name = "slow")
    val slow: Int? = 0,
    @Json(name = "talkative")
    val talkative: Int? = 0,
    @Json(name = "notResponsive")
    val notResponsive: Int? = 0,
    @Json(name = "delay")
    val delay: Int? = 0

)
