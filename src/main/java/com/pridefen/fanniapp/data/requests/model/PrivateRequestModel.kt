package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import hh.p_2

/**
 * This is a plain class, not a data class, so it has no generated equals, hashCode or copy.
 */
@Keep
class PrivateRequestModel(
    @p_2(name = "targetWorker")
    val targetWorker: String
)
