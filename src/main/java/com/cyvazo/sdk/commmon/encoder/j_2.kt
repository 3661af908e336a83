/*
 * Supplies a constant log message marking the start of encoding.
 */
package com.cyvazo.sdk.commmon.encoder

object j_2 : () -> String {

    override fun invoke(): String {
        return "startEncoding"
    }

}
