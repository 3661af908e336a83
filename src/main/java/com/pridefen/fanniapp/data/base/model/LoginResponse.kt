/*
 * Holds the token string and plainUser record from a JSON reply; both default to null.
 */
package com.pridefen.fanniapp.data.base.model

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class LoginResponse(
    @Json(name = "token") var token: String? = null,
    @Json(name = "plainUser") var plainUser: UserModel? = null
)
