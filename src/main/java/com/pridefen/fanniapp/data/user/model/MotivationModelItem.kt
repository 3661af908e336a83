package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.p_2

/**
 * isMotivation defaults to true; every other field must be supplied explicitly.
 */
@Keep
data class MotivationModelItem(
    @p_2(name = "title") val title: String,
    @p_2(name = "counter") val counter: Int,
    @p_2(name = "upperLimit") val upperLimit: Int,
    @p_2(name = "actionText") val actionText: String,
    @p_2(name = "isMotivation") val isMotivation: Boolean = true
)
