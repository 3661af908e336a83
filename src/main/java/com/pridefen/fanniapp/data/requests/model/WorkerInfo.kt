package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import hh.p_2

/**
 * fields defaults to an empty list, while status defaults to null.
 */
@Keep
data class WorkerInfo(
    @p_2(name = "status") var status: String? = null,
    @p_2(name = "fields") var fields: List<String>? = listOf()
)
