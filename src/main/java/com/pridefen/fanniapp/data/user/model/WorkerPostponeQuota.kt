package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.FieldName

/**
 * Constructing without number gives 1, but an explicit null is still accepted.
 */
@Keep
data class WorkerPostponeQuota(
    @FieldName(name = "number") val number: Int? = 1
)
