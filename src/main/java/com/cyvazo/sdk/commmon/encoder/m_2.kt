/*
 * Supplies a constant log message for a try-again-later result when polling encoder output.
 */
package com.cyvazo.sdk.commmon.encoder

object m_2 : () -> String {

    override fun invoke(): String {
        return "startEncoding outputBuffer: INFO_TRY_AGAIN_LATER"
    }

}
