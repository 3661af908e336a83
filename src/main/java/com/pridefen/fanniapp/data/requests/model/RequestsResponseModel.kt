/*
 * Moshi maps a response's requests and workerInfoUpdates keys here; each stays null when missing.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class RequestsResponseModel(
    @Json(name = "requests")
    var requests: List<FenranoRequestModel>? = null,

    @Json(name = "workerInfoUpdates")
    var worker: WorkerInfo? = null
)
