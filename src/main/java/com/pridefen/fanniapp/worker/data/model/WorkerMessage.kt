/*
 * Holds a title and a description as one immutable value.
 */
package com.pridefen.fanniapp.worker.data.model

data class WorkerMessage(
    val title: String,
    val description: String
)
