/*
 * Lazily builds a log message naming the encoder reported as first choice.
 */
package com.cyvazo.sdk.commmon.encoder

import android.media.MediaCodecInfo

class d_2(@JvmField val a: MediaCodecInfo) : () -> String {

    override fun invoke(): String {
        return "First encoder choice: codecName = ${a.name}"
    }

}
