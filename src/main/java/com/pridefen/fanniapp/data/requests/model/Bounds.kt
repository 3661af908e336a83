package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import json.JsonName

/**
 * Either corner may be null; check both before using the area.
 */
@Keep
class Bounds {
    @JsonName("northeast")
    var northeast: Location? = null

    @JsonName("southwest")
    var southwest: Location? = null
}
