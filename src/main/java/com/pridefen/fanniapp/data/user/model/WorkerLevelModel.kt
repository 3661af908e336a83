package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.FieldName

/**
 * Both ar and en start as null and stay null until they are set.
 */
@Keep
class WorkerLevelModel {

    @FieldName(name = "ar")
    var ar: String? = null

    @FieldName(name = "en")
    var en: String? = null
}
