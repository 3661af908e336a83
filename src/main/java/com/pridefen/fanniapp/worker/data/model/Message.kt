/*
 * Holds an optional, mutable code and message, both nullable.
 */
package com.pridefen.fanniapp.worker.data.model

data class Message (
    var code: String? = null,
    var message: String? = null
)
