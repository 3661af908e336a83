/*
 * Immutable holder of four string values for authorizing a transaction.
 */
package app.transaction

data class AuthorizeTransactionEntity(
    val otpReference:String,
    val STCPayPmtReference:String,
    val expiryDuration:String,
    val refNum:String
)
