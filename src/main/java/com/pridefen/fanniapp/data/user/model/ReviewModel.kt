package com.pridefen.fanniapp.data.user.model

import androidx.annotation.Keep

import hh.p_2

/**
 * rating falls back to 0f when omitted; username and name must be passed, even as null.
 */
@Keep
data class ReviewModel(
    @p_2(name = "_id") val id: String,
    @p_2(name = "comment") val comment: String? = null,
    @p_2(name = "rating") val rating: Float = 0f,
    @p_2(name = "reviewerUsername") val username: String?,
    @p_2(name = "reviewer") val name: String?
)
