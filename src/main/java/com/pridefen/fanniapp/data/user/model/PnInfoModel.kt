/*
 * A plain class with three nullable strings, where Moshi reads the JSON key _id into the id
 * property.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class PnInfoModel {
    @Json(name = "arn")
    var arn: String? = null

    @Json(name = "_id")
    var id: String? = null

    @Json(name = "os")
    var os: String? = null
}
