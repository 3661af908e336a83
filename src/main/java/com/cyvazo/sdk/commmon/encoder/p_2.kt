/*
 * Lazily builds a log message pairing a.a with an output buffer's presentation time in
 * microseconds.
 */
package com.cyvazo.sdk.commmon.encoder

import android.media.MediaCodec
import kotlin.jvm.internal.a0_2

class p_2(
    @JvmField val a: a0_2,
    @JvmField val b: MediaCodec.BufferInfo
) : () -> String {

    override fun invoke(): String {
        return "startEncoding rendering frame: ${a.a}, presentationTimeUs ${b.presentationTimeUs}"
    }

}
