package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import hh.p_2

/**
 * All three fields are nullable and have no defaults, so each must be passed, even as null.
 */
@Keep
data class PostponeModel(
    @p_2(name = "requestStatus") val requestStatus: String?,
    @p_2(name = "reason") val reason: String?,
    @p_2(name = "confirm") val confirm: Boolean?
)
