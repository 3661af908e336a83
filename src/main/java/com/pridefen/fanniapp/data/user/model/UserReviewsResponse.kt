package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep
import hh.FieldName

/**
 * reviews may be null, so callers must handle both null and an empty list.
 */
@Keep
data class UserReviewsResponse(
    @FieldName(name = "reviews") val reviews: List<ReviewModel>?
)
