/*
 * Lazily builds a log message naming the encoder picked as preferred choice.
 */
package com.cyvazo.sdk.commmon.encoder

import android.media.MediaCodecInfo

class i_2(@JvmField val a: MediaCodecInfo) : () -> String {

    override fun invoke(): String {
        return "Preferred encoder choice is: codecName = ${a.name}"
    }

}
