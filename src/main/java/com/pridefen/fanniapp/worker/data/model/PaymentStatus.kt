/*
 * Wraps one mutable, non-null status string.
 */
package com.pridefen.fanniapp.worker.data.model

data class PaymentStatus(
    var status: String
)
