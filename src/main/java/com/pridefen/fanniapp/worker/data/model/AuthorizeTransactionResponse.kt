/*
 * Holds four non-null strings describing the result of authorizing a transaction.
 */
package com.pridefen.fanniapp.worker.data.model

data class AuthorizeTransactionResponse(
    val OtpReference: String,
    val STCPayPmtReference: String,
    val ExpiryDuration: String,
    val RefNum: String
)
