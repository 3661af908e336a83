package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.p_2

/**
 * Every count is nullable but defaults to 0, so an omitted argument gives 0 while an explicit null
 * stays null. Callers must handle both.
 */
@Keep
data class RateFactorsModel(
    @p_2(name = "helpful")
    val helpful: Int? = 0,
    @p_2(name = "onTime")
    val onTime: Int? = 0,
    @p_2(name = "goodHygiene")
    val goodHygiene: Int? = 0,
    @p_2(name = "goodBehaviour")
    val goodBehaviour: Int? = 0,
    @p_2(name = "responsive")
    val responsive: Int? = 0,
    @p_2(name = "quick")
    val quick: Int? = 0,
    @p_2(name = "notCommittedToPrices")
    val notCommittedToPrices: Int? = 0,
    @p_2(name = "badhygiene")
    val badhygiene: Int? = 0,
    @p_2(name = "lowBehaviour")
    val lowBehaviour: Int? = 0,
    @p_2(name = "slow")
    val slow: Int? = 0,
    @p_2(name = "talkative")
    val talkative: Int? = 0,
    @p_2(name = "notResponsive")
    val notResponsive: Int? = 0,
    @p_2(name = "delay")
    val delay: Int? = 0

)
