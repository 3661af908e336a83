/*
 * Wraps a nullable list of Review items, so readers must handle null.
 */
package com.pridefen.fanniapp.worker.data.model

data class WorkerReviewsResponse(
    val reviews: List<Review>?
)
