/*
 * Mutable holder of two nullable strings, mapped from JSON keys ar and en.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class WorkerLevelModel {

    @Json(name = "ar")
    var ar: String? = null

    @Json(name = "en")
    var en: String? = null
}
