/*
 * Holds one review read from JSON: id is required, a missing rating becomes 0, and both reviewer
 * fields may be null.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class ReviewModel(
    @Json(name = "_id") val id: String,
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "rating") val rating: Float = 0f,
    @Json(name = "reviewerUsername") val username: String?,
    @Json(name = "reviewer") val name: String?
)
