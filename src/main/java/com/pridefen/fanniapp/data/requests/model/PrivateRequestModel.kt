/*
 * Carries one required targetWorker string under the JSON key of the same name.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class PrivateRequestModel(
    @Json(name = "targetWorker")
    val targetWorker: String
)
