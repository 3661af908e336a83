/*
 * Holds a code and message pair; both are nullable and mutable, and both default to null.
 */
package com.pridefen.fanniapp.data.configuration.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ConfigMessageModel(
    @Json(name = "code") var code: String? = null,
    @Json(name = "message") var message: String? = null
)
