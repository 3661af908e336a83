/*
 * Moshi wrapper around a reviews list, which may be null.
 */
package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UserReviewsResponse(
    @Json(name = "reviews") val reviews: List<ReviewModel>?
)
