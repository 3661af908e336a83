/*
 * Lazily builds a log message reporting an encoding failure with the exception's string form.
 */
package com.cyvazo.sdk.commmon.encoder

class r_2(@JvmField val a: Exception) : () -> String {

    override fun invoke(): String {
        return "startEncoding failed with $a"
    }

}
