package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.p_2

/**
 * Both credentials are non-null and mutable, with no default values.
 */
@Keep
data class LoginRequestModel(
    @p_2(name = "username") var username: String,
    @p_2(name = "password") var password: String
)
