/*
 * Loads an image file as a bitmap of exactly the requested width and height. A bounds-only decode
 * reads the image size, a power-of-two sample size shrinks the real decode, and a final scaled
 * copy fixes any size mismatch left, recycling the decoded bitmap.
 */
@file:JvmName("b_2")

package com.cyvazo.sdk.commmon.encoder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.cyvazo.sdk.common.logger.Logger

fun a(filePath: String, width: Int, height: Int): Bitmap {
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }.also {
        BitmapFactory.decodeFile(filePath, it)
    }

    return options.run {
        outHeight to outWidth
    }.let { (imageHeight, imageWidth) ->
        var inSampleSize = 1

        if (imageHeight > height || imageWidth > width) {
            val halfHeight = imageHeight / 2
            val halfWidth = imageWidth / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > height && halfWidth / inSampleSize > width) {
                // Example: a 4000x3000 image with a 1000x750 request gives halves 2000x1500; the
                // loop doubles once to 2, then 1500/2 is not above 750, so the decode yields about
                // 2000x1500.
                inSampleSize *= 2
            }
        }

        options.apply {
            // Decode bitmap with inSampleSize set
            this.inSampleSize = inSampleSize

            inJustDecodeBounds = false
            inPreferredConfig = Bitmap.Config.RGB_565
            inDither = true
        }.let { inBitmapOptions ->
            BitmapFactory.decodeFile(filePath, inBitmapOptions)
        }
    }.also { loadedBitmap ->
        Logger.privateD(
            64L,
            "BitmapLoader",
            { "loadBitmap() width: $width, height: $height, bitmapWidth: ${loadedBitmap.width}, bitmapHeight: ${loadedBitmap.height}" }
        )
    }.let { bitmap ->
        if (bitmap.width != width || bitmap.height != height) {
            Bitmap.createScaledBitmap(bitmap, width, height, true).also {
                // The decoded bitmap is freed only when a scaled copy replaced it.
                bitmap.recycle()
            }
        } else {
            bitmap
        }
    }
}
