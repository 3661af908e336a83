/*
 * Serializes a password reset request carrying only the "username" key.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ResetPasswordRequestModel(
    @Json(name = "username")
    var username: String
)
