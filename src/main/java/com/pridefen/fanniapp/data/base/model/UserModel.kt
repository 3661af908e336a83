/*
 * Maps a user JSON object, taking id from the "_id" key; defaults are null, false for busy and an
 * empty fields list.
 */
package com.pridefen.fanniapp.data.base.model

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class UserModel(
    @Json(name = "_id") var id: String? = null,
    @Json(name = "username") var username: String? = null,
    @Json(name = "busy") var isBusy: Boolean = false,
    @Json(name = "name") var name: String? = null,
    @Json(name = "fields") var fields: List<String>? = listOf(),
    @Json(name = "status") var status: String? = null
)
