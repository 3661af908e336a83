/*
 * Pairs display text with an integer value, each null when its JSON key is absent.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class ValueModel {

    @Json(name = "text")
    var text: String? = null

    @Json(name = "value")
    var value: Int? = null

}
