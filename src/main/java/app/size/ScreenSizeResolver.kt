package app.size

import android.content.Context
import coil.size.Dimension

/**
 * A [SizeResolver] that uses the current display dimensions to set the dimensions of the image.
 */
class ScreenSizeResolver(
    val context: Context
) : SizeResolver {

    override suspend fun createSize(): Size {
        val displayMetrics = context.resources.displayMetrics
        // The longer display side fills both dimensions, so rotation gives the same size:
        // 1080x2400 pixels becomes 2400x2400.
        val adjustedSize = Dimension.Pixels(maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return Size(adjustedSize, adjustedSize)

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeResolver && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
