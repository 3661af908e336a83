/*
 * Describes one counted entry with title, counter, upper limit and action text; isMotivation
 * defaults to true.
 */
package com.pridefen.fanniapp.worker.data.model

data class MotivationItem(
    val title: String,
    val counter: Int,
    val upperLimit: Int,
    val actionText: String,
    val isMotivation: Boolean = true
)
