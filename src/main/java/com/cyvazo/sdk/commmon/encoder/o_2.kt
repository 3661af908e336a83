/*
 * Supplies a constant log message for an output buffer flagged as a key frame.
 */
package com.cyvazo.sdk.commmon.encoder

object o_2 : () -> String {

    override fun invoke(): String {
        return "startEncoding BUFFER_FLAG_KEY_FRAME"
    }

}
