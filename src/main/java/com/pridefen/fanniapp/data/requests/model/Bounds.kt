/*
 * Holds nullable northeast and southwest Location corners, each under the JSON key of that name.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class Bounds {
    @Json(name = "northeast")
    var northeast: Location? = null

    @Json(name = "southwest")
    var southwest: Location? = null
}
