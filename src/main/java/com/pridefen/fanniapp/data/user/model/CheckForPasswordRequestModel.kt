/*
 * Wraps a single username as a JSON object with one key.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CheckForPasswordRequestModel(
    @Json(name = "username") var username: String
)
