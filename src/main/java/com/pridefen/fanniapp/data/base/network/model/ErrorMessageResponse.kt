/*
 * Error reply body: a top-level message plus optional per-field errors as ErrorField entries, each
 * defaulting to null.
 */
package com.pridefen.fanniapp.data.base.network.model

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class ErrorMessageResponse(
        @Json(name = "message") var message: String? = null,
        @Json(name = "errors")
        var errors:
                List<com.pridefen.fanniapp.data.base.network.model.ErrorField>? =
                null)
