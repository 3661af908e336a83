/*
 * Holds the username and password that are sent under two JSON keys.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LoginRequestModel(
    @Json(name = "username") var username: String,
    @Json(name = "password") var password: String
)
