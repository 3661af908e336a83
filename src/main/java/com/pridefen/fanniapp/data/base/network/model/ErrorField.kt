/*
 * Pairs a field key with its error message from an error JSON reply.
 */
package com.pridefen.fanniapp.data.base.network.model

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class ErrorField(
        @Json(name = "field") var field: String? = null,
        @Json(name = "message") var message: String? = null)
