package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.p_2

/**
 * username has no default, so every instance must be given one.
 */
@Keep
data class ResetPasswordRequestModel(
    @p_2(name = "username")
    var username: String
)
