package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.p_2

/**
 * Carries only the username; no password travels with this request.
 */
@Keep
data class CheckForPasswordRequestModel(
    @p_2(name = "username") var username: String
)
