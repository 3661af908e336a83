/*
 * Carries a request status, a reason and a confirm flag, all required.
 */
package com.pridefen.fanniapp.worker.data.model

data class PostponeRequest(
    val requestStatus: String,
    val reason: String,
    val confirm: Boolean
)
