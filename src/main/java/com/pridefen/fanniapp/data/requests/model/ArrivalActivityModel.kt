package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import json.JsonName

/**
 * Every field is nullable with a null default, so none is required.
 */
@Keep
data class ArrivalActivityModel(
    @JsonName("status") var status: String? = null,
    @JsonName("updatedAt") var updatedAt: String? = null,
    @JsonName("createdAt") var createdAt: String? = null,
    @JsonName("_id") var id: String? = null
)
