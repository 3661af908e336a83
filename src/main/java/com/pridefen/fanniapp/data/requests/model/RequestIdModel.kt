package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import hh.p_2

/**
 * Wraps one required requestId, and there is no default to fall back on.
 */
@Keep
data class RequestIdModel(
    @p_2(name = "requestId") val requestId: String
)
