package app.size

import coil.size.Dimension

/**
 * Represents the size to load an image into memory as.
 *
 * @param width The target's width.
 * @param height The target's height.
 */
data class Size(
    val width: Dimension,
    val height: Dimension,
) {
    companion object {
        /**
         * Data class equality makes any Size(Undefined, Undefined) equal to this.
         */
        val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
