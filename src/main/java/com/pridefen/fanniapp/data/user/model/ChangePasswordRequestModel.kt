/*
 * Carries four non-null strings under the JSON keys shown, and nothing here checks that password
 * and confirmPassword match.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ChangePasswordRequestModel(
    @Json(name = "username") var username: String,
    @Json(name = "oldPassword") var oldPassword: String,
    @Json(name = "password") var password: String,
    @Json(name = "confirmPassword") var confirmPassword: String
)
