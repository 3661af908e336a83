/*
 * Application error with an integer type, optional code, message and cause; the type goes through
 * shared helpers for hashing and printing.
 */
package app.model

import names.EnumNames
import util.IntArrayFactory

data class AppException(
    val exceptionType: Int,
    val code: String? = null,
    val _message: String? = null,
    val _exception: Throwable? = null,
): RuntimeException(_message, _exception) {

    // exceptionType is hashed and printed through its helpers rather than as a plain Int
    override fun hashCode(): Int {
        val typeHash = IntArrayFactory.hashOf(exceptionType) * 31
        val codeHash = (typeHash + (code?.hashCode() ?: 0)) * 31
        val messageHash = (codeHash + (_message?.hashCode() ?: 0)) * 31
        // Each step multiplies by 31, so with code, message and cause all null the result is
        // hashOf(exceptionType) * 29791 (31³), wrapping on Int overflow.
        return messageHash + (_exception?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "AppException(exceptionType=" + EnumNames.exceptionTypeName(exceptionType) + ", code=" + code +
            ", _message=" + _message + ", _exception=" + _exception + ")"
}
