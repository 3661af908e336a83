/*
 * Holds a review whose id Gson reads from the JSON key "_id"; comment defaults to null and rating
 * to zero.
 */
package com.pridefen.fanniapp.worker.data.model

import com.google.gson.annotations.SerializedName

data class Review(
    @SerializedName("_id")
    val id: String,
    val comment: String? = null,
    val rating: Float = 0f
)
