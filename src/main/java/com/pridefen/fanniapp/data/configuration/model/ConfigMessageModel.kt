package com.pridefen.fanniapp.data.configuration.model

import androidx.annotation.Keep
import hh.p_2

/**
 * Both properties default to null, so an empty instance is valid. Check code and message before
 * using them.
 */
@Keep
data class ConfigMessageModel(
    @p_2(name = "code") var code: String? = null,
    @p_2(name = "message") var message: String? = null
)
