/*
 * Lazily builds a log message giving how many frames the list passed in holds.
 */
package com.cyvazo.sdk.commmon.encoder

import com.cyvazo.sdk.common.encoder.model.VideoFrame

class k_2(@JvmField val a: List<VideoFrame>) : () -> String {

    override fun invoke(): String {
        return "startEncoding: frameCount: ${a.size}"
    }

}
