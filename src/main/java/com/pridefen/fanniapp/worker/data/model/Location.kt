/*
 * Coordinates kept as nullable strings; Serializable permits Java object serialization.
 */
package com.pridefen.fanniapp.worker.data.model

import java.io.Serializable

data class Location(
    var latitude: String? = null,
    var longitude: String? = null
) : Serializable
