/*
 * Lazily builds a log message, identical in text to c_2's, naming a blacklisted encoder.
 */
package com.cyvazo.sdk.commmon.encoder

import android.media.MediaCodecInfo

class e(@JvmField val a: MediaCodecInfo) : () -> String {

    override fun invoke(): String {
        return "Skipping blacklisted encoder: codecName = ${a.name}"
    }

}
