package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.FieldName

/**
 * Only birthDate may be null; city, district and picURL are always required.
 */
@Keep
data class UpdateProfileRequestModel(
    @FieldName(name = "city") val city: String,
    @FieldName(name = "district") val district: String,
    @FieldName(name = "birthDate") val birthDate: String?,
    @FieldName(name = "picURL") val picURL: String
)
