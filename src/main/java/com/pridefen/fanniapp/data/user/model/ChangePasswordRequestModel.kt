package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.p_2

/**
 * All four fields are non-null, so every value must be supplied.
 */
@Keep
data class ChangePasswordRequestModel(
    @p_2(name = "username") var username: String,
    @p_2(name = "oldPassword") var oldPassword: String,
    @p_2(name = "password") var password: String,
    @p_2(name = "confirmPassword") var confirmPassword: String
)
