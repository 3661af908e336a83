/*
 * Rotates a bitmap by the given degrees into a new bitmap and recycles the input; for multiples of
 * 360, including 0 and -360, it returns the input unchanged.
 */
@file:JvmName("a_2")

package com.cyvazo.sdk.commmon.encoder

import android.graphics.Bitmap
import android.graphics.Matrix

fun a(bitmap: Bitmap, rotation: Int): Bitmap =
    if (rotation % 360 != 0) {
        Matrix().apply {
            postRotate(rotation.toFloat())
        }.let { matrix ->
            Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            ).also {
                bitmap.recycle()
            }
        }
    } else {
        bitmap
    }
