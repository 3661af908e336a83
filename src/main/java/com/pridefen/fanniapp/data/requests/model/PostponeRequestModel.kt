/*
 * Asks to postpone a request by its id. The reason is required, while the id may be null.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PostponeRequestModel(
    @Json(name = "requestId") val requestId: String?,
    @Json(name = "reason") val reason: String
)
