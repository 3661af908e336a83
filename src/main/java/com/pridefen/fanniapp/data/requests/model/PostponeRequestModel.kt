package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import hh.p_2

/**
 * reason is required, but requestId may be null.
 */
@Keep
data class PostponeRequestModel(
    @p_2(name = "requestId") val requestId: String?,
    @p_2(name = "reason") val reason: String
)
