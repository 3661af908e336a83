package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import json.JsonName

@Keep
class GeocodedWaypoint {

    /**
     * The snake_case keys map here; types may be null, not only empty.
     */
    @JsonName("geocoder_status")
    var geocoderStatus: String? = null

    @JsonName("place_id")
    var placeId: String? = null

    @JsonName("types")
    var types: List<String>? = null
}
